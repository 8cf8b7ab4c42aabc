/*
 * Holds nineteen text fields with getters and no setters, so once the mapper has filled a record,
 * the list screens can only read it.
 */
package dua.kalma.zu.com.registration;

/**
 * One registration record shown by RegisterList and RegisterList_User. The database mapper fills it
 * through the empty constructor and matches stored keys to the getters.
 */
public class Register {
    /**
     * Every value, age and dates included, is a String, so screens show it as stored without
     * parsing; a key missing from a stored record leaves its field null, and any screen showing
     * that field must allow for it.
     */
    private String studentName;
    private String fatherName;
    private String dob;
    private String age;
    private String gender;
    private String education;
    private String religious;
    private String countryName;
    private String cityName;
    private String language;
    private String courseName;
    private String classTime;
    private String contactNo;
    private String submitDate;
    private String suggestMessage;
    private String officeUse;
    private String pendingDate;
    private String updateMessage;
    private String tvUnread;

    /**
     * Needed by the database mapper; every field stays null until it is filled.
     */
    public Register() {
    }

    /**
     * Getter names fix the stored key names by bean rules: getStudentName reads key studentName
     * and getTvUnread reads tvUnread. Renaming a getter means data stored under the old key no
     * longer fills that field.
     */
    public String getStudentName() {
        return studentName;
    }

    public String getFatherName() {
        return fatherName;
    }

    public String getDob() {
        return dob;
    }

    public String getAge() {
        return age;
    }

    public String getGender() {
        return gender;
    }

    public String getEducation() {
        return education;
    }

    public String getReligious() {
        return religious;
    }

    public String getCountryName() {
        return countryName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getLanguage() {
        return language;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getClassTime() {
        return classTime;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getSubmitDate() {
        return submitDate;
    }

    public String getSuggestMessage() {
        return suggestMessage;
    }

    public String getOfficeUse() {
        return officeUse;
    }

    public String getPendingDate() {
        return pendingDate;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public String getTvUnread() {
        return tvUnread;
    }
}
