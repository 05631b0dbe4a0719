/*
 * Carries sixteen double values, in two groups of eight, so they can travel as one object.
 * Pro.setProHelper serializes an instance with standard Java serialization into the bytes it
 * stores, and Pro.getProHelper rebuilds it from those bytes. Any change to the fields here
 * therefore affects whether bytes that were already stored can still be read back.
 */
package core.hibernate.pro.db;

import java.io.Serializable;

public class ProHelper implements Serializable {
    /**
     * A fixed UID lets stored bytes load after compatible edits. Added fields come back as 0.0,
     * and values of removed fields are dropped. Renaming a field loses its stored value, and
     * changing a field's type makes reading fail, in which case Pro.getProHelper falls back to its
     * cached object.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The first group of eight values; as primitives they default to 0.0 and can never be null.
     */
    double fa_nne;
    double fa_ene;
    double fa_ese;
    double fa_sse;
    double fa_ssw;
    double fa_wsw;
    double fa_wnw;
    double fa_nnw;
    /**
     * The second group of eight, which shares the fa_ prefix and adds hw_.
     */
    double fa_hw_n;
    double fa_hw_ne;
    double fa_hw_e;
    double fa_hw_se;
    double fa_hw_s;
    double fa_hw_sw;
    double fa_hw_w;
    double fa_hw_nw;

    public void setFa_nne(double fa_nne) {
        this.fa_nne = fa_nne;
    }
    public double getFa_nne() {
        return this.fa_nne;
    }

    public void setFa_ene(double fa_ene) {
        this.fa_ene = fa_ene;
    }
    public double getFa_ene() {
        return this.fa_ene;
    }

    public void setFa_ese(double fa_ese) {
        this.fa_ese = fa_ese;
    }
    public double getFa_ese() {
        return this.fa_ese;
    }

    public void setFa_sse(double fa_sse) {
        this.fa_sse = fa_sse;
    }
    public double getFa_sse() {
        return this.fa_sse;
    }

    public void setFa_ssw(double fa_ssw) {
        this.fa_ssw = fa_ssw;
    }
    public double getFa_ssw() {
        return this.fa_ssw;
    }

    public void setFa_wsw(double fa_wsw) {
        this.fa_wsw = fa_wsw;
    }
    public double getFa_wsw() {
        return this.fa_wsw;
    }

    public void setFa_wnw(double fa_wnw) {
        this.fa_wnw = fa_wnw;
    }
    public double getFa_wnw() {
        return this.fa_wnw;
    }

    public void setFa_nnw(double fa_nnw) {
        this.fa_nnw = fa_nnw;
    }
    public double getFa_nnw() {
        return this.fa_nnw;
    }

    public void setFa_hw_n(double fa_hw_n) {
        this.fa_hw_n = fa_hw_n;
    }
    public double getFa_hw_n() {
        return this.fa_hw_n;
    }

    public void setFa_hw_ne(double fa_hw_ne) {
        this.fa_hw_ne = fa_hw_ne;
    }
    public double getFa_hw_ne() {
        return this.fa_hw_ne;
    }

    public void setFa_hw_e(double fa_hw_e) {
        this.fa_hw_e = fa_hw_e;
    }
    public double getFa_hw_e() {
        return this.fa_hw_e;
    }

    public void setFa_hw_se(double fa_hw_se) {
        this.fa_hw_se = fa_hw_se;
    }
    public double getFa_hw_se() {
        return this.fa_hw_se;
    }

    public void setFa_hw_s(double fa_hw_s) {
        this.fa_hw_s = fa_hw_s;
    }
    public double getFa_hw_s() {
        return this.fa_hw_s;
    }

    public void setFa_hw_sw(double fa_hw_sw) {
        this.fa_hw_sw = fa_hw_sw;
    }
    public double getFa_hw_sw() {
        return this.fa_hw_sw;
    }

    public void setFa_hw_w(double fa_hw_w) {
        this.fa_hw_w = fa_hw_w;
    }
    public double getFa_hw_w() {
        return this.fa_hw_w;
    }

    public void setFa_hw_nw(double fa_hw_nw) {
        this.fa_hw_nw = fa_hw_nw;
    }
    public double getFa_hw_nw() {
        return this.fa_hw_nw;
    }

}
