/*
 * Returns the UF_C, G_C, FF_C and FC_C values of window component id_c from the DMpr_Comp taken
 * from Ecad2007 at construction. When no id_c is set it returns fixed defaults of 1.8, 0.64, 0.30
 * and 1.0.
 */
package selvelix;

public class DM_Fenetre {

  DMpr_Comp pr_composants;

  String id_c;

  public DM_Fenetre() {
    jBinit();
  }

  public DM_Fenetre(String id_c) {
    this.id_c = id_c;
    jBinit();
  }

  private void jBinit() {
    pr_composants = Ecad2007.getDMpr_Comp();
  }

   public double getUF_C() {
       if(id_c==null) return 1.8;
         return pr_composants.getComponentUF_C(id_c);
   }
   public double getG_C() {
         if(id_c==null) return 0.64;
         return pr_composants.getComponentG_C(id_c);
   }
   public double getFF_C() {
         if(id_c==null) return 0.30;
         return pr_composants.getComponentFF_C(id_c);
   }
   public double getFC_C() {
        if(id_c==null) return 1.0;
         return pr_composants.getComponentFC_C(id_c);
   }
}
