/*
 * Holds an id, an id_met reference, a short d, a label and twelve numbered double values, and
 * carries no mapping tags of its own. The label getter trims and stores the trimmed text back into
 * the field. getData gathers the twelve values, in their numbered order, into a new array for
 * callers that want them as one series.
 */
package core.hibernate.cat.db;

public class Met_Data {

    /**
     * Every numeric field is primitive, so an unset value reads 0 or 0.0 and can never be null.
     */
    int id;
    int id_met;
    /**
     * A short, so the setter accepts only values from -32768 to 32767.
     */
    short d;
    String label;
    /**
     * Each of the twelve numbered fields maps to one slot of getData's array: _01 to index 0
     * through _12 to index 11.
     */
    double _01;
    double _02;
    double _03;
    double _04;
    double _05;
    double _06;
    double _07;
    double _08;
    double _09;
    double _10;
    double _11;
    double _12;

    public void setId(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public void setId_met(int id_met) {
        this.id_met = id_met;
    }

    public int getId_met() {
        return id_met;
    }

    public void setD(short d) {
        this.d = d;
    }

    public short getD() {
        return d;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabel() {
        // Trimming is written back into the field, so reading also normalises it; a null label is
        // returned as null.
        if (this.label != null) {
            this.label = this.label.trim();
        }
        return this.label;
    }

    public void set_01(double _01) {
        this._01 = _01;
    }

    public double get_01() {
        return _01;
    }

    public void set_02(double _02) {
        this._02 = _02;
    }

    public double get_02() {
        return _02;
    }

    public void set_03(double _03) {
        this._03 = _03;
    }

    public double get_03() {
        return _03;
    }

    public void set_04(double _04) {
        this._04 = _04;
    }

    public double get_04() {
        return _04;
    }

    public void set_05(double _05) {
        this._05 = _05;
    }

    public double get_05() {
        return _05;
    }

    public void set_06(double _06) {
        this._06 = _06;
    }

    public double get_06() {
        return _06;
    }

    public void set_07(double _07) {
        this._07 = _07;
    }

    public double get_07() {
        return _07;
    }

    public void set_08(double _08) {
        this._08 = _08;
    }

    public double get_08() {
        return _08;
    }

    public void set_09(double _09) {
        this._09 = _09;
    }

    public double get_09() {
        return _09;
    }

    public void set_10(double _10) {
        this._10 = _10;
    }

    public double get_10() {
        return _10;
    }

    public void set_11(double _11) {
        this._11 = _11;
    }

    public double get_11() {
        return _11;
    }

    public void set_12(double _12) {
        this._12 = _12;
    }

    public double get_12() {
        return _12;
    }

    /**
     * Builds a new array on every call, so writing into the returned array never changes these
     * fields; for example, with _01 = 2.5 and _12 = 7.0, data[0] is 2.5 and data[11] is 7.0.
     */
    public double[] getData() {
       double[] data = new double[12];
       // Values are read through the getters, so this array matches whatever get_01 to get_12
       // return.
       data[0] = get_01();
       data[1] = get_02();
       data[2] = get_03();
       data[3] = get_04();
       data[4] = get_05();
       data[5] = get_06();
       data[6] = get_07();
       data[7] = get_08();
       data[8] = get_09();
       data[9] = get_10();
       data[10] = get_11();
       data[11] = get_12();
       return data;
    }
}
