/*
 * Builds a total U value as the sum of a frame term LambdaF*FF, a glazing term LambdaG*(1-FF) and
 * a linear term Up*LargRem. It returns U, the factor FR and each term's percentage share of U in a
 * map keyed by name.
 */
package core;

import java.util.HashMap;
import java.util.Map;

public class Calc_C1 {
    
    public Calc_C1() {
        
    }
    
    public Map<String, Double> getCompFen(double LambdaF, double LambdaG, double FF,
                                             double FC, double G, double Up, double LargRem) {
        Map<String, Double> map = new HashMap<String, Double>(5);
        double U = 0;

        U = LambdaF * FF + LambdaG * (1-FF) + (Up * LargRem);

        map.put("U", new Double(U));
        map.put("FR", new Double((1-FC)*G*(1-FF)));
        // Each share is term/U*100, and a zero term maps to 0.0 without dividing; for example,
        // FF=1 gives PG=0.
        if(LambdaF * FF == 0)
            map.put("PF", new Double(0.0));
        else
            map.put("PF", new Double(LambdaF*FF/U * 100.0));

        if(LambdaG * (1-FF) == 0)
            map.put("PG", new Double(0.0));
        else
            map.put("PG", new Double(LambdaG*(1-FF)/U * 100.0));

        if(Up * LargRem == 0) 
            map.put("PI", new Double(0.0));
        else
            map.put("PI", new Double((Up * LargRem)/U * 100.0));
        
        return map;
    }
}
