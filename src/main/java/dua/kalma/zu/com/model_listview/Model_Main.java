/*
 * Holds a title entry as an id, a title and a description, the same three strings as Model. They
 * are set by the three-argument constructor and read through getters, and the no-argument
 * constructor leaves all fields null.
 */
package dua.kalma.zu.com.model_listview;

public class Model_Main {
    private String titleId;
    private String title;
    private String titleDescription;


    public Model_Main()
    {

    }
    public Model_Main (String titleId,String title, String titleDescription)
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
