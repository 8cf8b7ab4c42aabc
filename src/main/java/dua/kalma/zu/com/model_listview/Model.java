/*
 * Holds a title entry as three strings set only by the three-argument constructor. Kalma_ListView
 * and ListView_Home read the title and description through the getters, and the no-argument
 * constructor leaves all three null.
 */
package dua.kalma.zu.com.model_listview;

public class Model {
    private String titleId;
    private String title;
    private String titleDescription;


    public Model()
    {

    }
    public Model (String titleId,String title, String titleDescription)
    {
        this.titleId = titleId;
        this.title = title;
        this.titleDescription = titleDescription;
    }

    public String getTitleId() {
        return titleId;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleDescription() {
        return titleDescription;
    }
}
