/*
 * Holds one record of the Sunnat Adaab node; the five-argument constructor fills it when a record
 * is added, and Firebase fills it when records are read.
 */
package dua.kalma.zu.com.admin_new_dashboard;

public class Rohani {


    private String rohaniId;
    private String daroodpak;
    private String rohaniTitle;
    private String rohaniIlaj;
    private String rohaniamal;



    /**
     * Firebase needs this no-argument constructor to build objects from snapshots. The getters set
     * the stored property names, so getRohaniamal maps to rohaniamal.
     */
    public Rohani() {
    }

    public Rohani(String rohaniId,String daroodpak, String rohaniTitle,String rohaniIlaj,String rohaniamal) {

        this.rohaniId=rohaniId;
        this.daroodpak=daroodpak;
        this.rohaniTitle = rohaniTitle;
        this.rohaniIlaj=rohaniIlaj;
        this.rohaniamal=rohaniamal;

    }

    public String getRohaniId() {
        return rohaniId;
    }

    public String getDaroodpak() {
        return daroodpak;
    }

    public String getRohaniTitle() {
        return rohaniTitle;
    }

    public String getRohaniIlaj() {
        return rohaniIlaj;
    }

    public String getRohaniamal() {
        return rohaniamal;
    }
}
