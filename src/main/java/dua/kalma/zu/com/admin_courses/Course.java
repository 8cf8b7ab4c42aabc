/*
 * Holds one course record as nine strings: an id, English and Urdu pairs for name, duration and
 * class time, and two student fields. Values are set only through the full constructor and read
 * back through getters; nothing in the class changes them afterwards.
 */
package dua.kalma.zu.com.admin_courses;

public class Course {
    private String courseId;
    private String courseNameEng;
    private String courseNameUrdu;
    private String courseDurationEng;
    private String courseDurationUrdu;
    private String classTimeEng;
    private String classTimeUrdu;
    private String newStudent;
    private String joinedStudent;


    /**
     * Leaves all nine fields null; the class has no setters, so nothing in it fills them later.
     */
    public Course() {
    }

    /**
     * Arguments are stored exactly as given, with no null or empty checks, and the student fields
     * stay strings rather than numbers.
     */
    public Course(String courseId, String courseNameEng, String courseNameUrdu,
                  String courseDurationEng, String courseDurationUrdu, String classTimeEng,
                  String classTimeUrdu, String newStudent, String joinedStudent) {
        this.courseId = courseId;
        this.courseNameEng = courseNameEng;
        this.courseNameUrdu = courseNameUrdu;
        this.courseDurationEng = courseDurationEng;
        this.courseDurationUrdu = courseDurationUrdu;
        this.classTimeEng = classTimeEng;
        this.classTimeUrdu = classTimeUrdu;
        this.newStudent = newStudent;
        this.joinedStudent = joinedStudent;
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
}
