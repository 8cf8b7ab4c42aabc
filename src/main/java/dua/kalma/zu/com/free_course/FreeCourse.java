/*
 * Holds one free course as six strings that are read only through getters: Free_Course_Offer shows
 * five of them on a list row and passes the id and name to its join dialog.
 */
package dua.kalma.zu.com.free_course;

public class FreeCourse {
    private String courseId;
    private String lastDateJoin;
    private String courseName;
    private String courseDuration;
    private String courseTime;
    private String courseFor;

    /**
     * Firebase list mapping in Free_Course_Offer builds instances through this no-argument
     * constructor, which leaves every field null.
     */
    public FreeCourse() {
    }

    public FreeCourse(String courseId, String lastDateJoin, String courseName, String courseDuration, String courseTime, String courseFor) {
        this.courseId = courseId;
        this.lastDateJoin = lastDateJoin;
        this.courseName = courseName;
        this.courseDuration = courseDuration;
        this.courseTime = courseTime;
        this.courseFor = courseFor;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getLastDateJoin() {
        return lastDateJoin;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getCourseDuration() {
        return courseDuration;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public String getCourseFor() {
        return courseFor;
    }
}
