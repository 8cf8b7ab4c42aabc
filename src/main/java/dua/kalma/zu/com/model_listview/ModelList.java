/*
 * Holds a list entry like Model plus a details string, giving four strings set by the
 * four-argument constructor. ListView_List reads the title, description and details. The
 * no-argument constructor leaves every field null, and the class has no setters.
 */
package dua.kalma.zu.com.model_listview;

public class ModelList {
    private String titleId;
    private String title;
    private String titleDescription;
    private String details;

    public ModelList()
    {

    }
    public ModelList (String titleId, String title, String titleDescription, String details)
    {
        this.titleId = titleId;
        this.title = title;
        this.titleDescription = titleDescription;
        this.details = details;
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

    public String getDetails() {
        return details;
    }
}
