/*
 * Holds one course's details as eleven String fields: English and Urdu versions of the name,
 * duration and class time, two student counts and two links. Values are set only through the full
 * constructor and read back through getters. There are no setters, so an instance made by the
 * empty constructor keeps every field null.
 */
package dua.kalma.zu.com.new_design_2021.admin_courses;

public class Courses {
    /**
     * Student counts are kept as text like every other field, and nothing here parses or checks
     * them.
     */
    private String courseId, courseNameEng, courseNameUrdu, courseDurationEng,
        courseDurationUrdu, classTimeEng, classTimeUrdu, newStudent,
        joinedStudent, catalogLink, imageLink;

    public Courses() {}

    /**
     * Every parameter is a String, so arguments passed in the wrong order still compile; callers
     * must keep the field order shown here.
     */
    public Courses(String courseId, String courseNameEng,
                   String courseNameUrdu, String courseDurationEng,
                   String courseDurationUrdu, String classTimeEng,
                   String classTimeUrdu, String newStudent,
                   String joinedStudent, String catalogLink, String imageLink) {

        this.courseId = courseId;
        this.courseNameEng = courseNameEng;
        this.courseNameUrdu = courseNameUrdu;
        this.courseDurationEng = courseDurationEng;
        this.courseDurationUrdu = courseDurationUrdu;
        this.classTimeEng = classTimeEng;
        this.classTimeUrdu = classTimeUrdu;
        this.newStudent = newStudent;
        this.joinedStudent = joinedStudent;
        this.catalogLink = catalogLink;
        this.imageLink = imageLink;
    }

    public String getCourseId() {
        return courseId;
    }

    public String getCourseNameEng() {
        return courseNameEng;
    }

    public String getCourseNameUrdu() {
        return courseNameUrdu;
    }

    public String getCourseDurationEng() {
        return courseDurationEng;
    }

    public String getCourseDurationUrdu() {
        return courseDurationUrdu;
    }

    public String getClassTimeEng() {
        return classTimeEng;
    }

    public String getClassTimeUrdu() {
        return classTimeUrdu;
    }

    public String getNewStudent() {
        return newStudent;
    }

    public String getJoinedStudent() {
        return joinedStudent;
    }

    public String getCatalogLink() {
        return catalogLink;
    }

    public String getImageLink() {
        return imageLink;
    }
}
