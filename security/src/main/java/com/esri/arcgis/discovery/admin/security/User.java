/*
 * Holds an admin-side user as plain strings: the username is fixed by the constructor, while
 * email, description, full name, password and the secret question and answer are set afterwards
 * and start as null. Util.convert copies each of these to and from the server's IUser, as UtilTest
 * checks field by field.
 */
package com.esri.arcgis.discovery.admin.security;

/**
 * The admin side's user.
 */
public class User {
    private final String username;
    private String email;
    private String description;
    private String fullname;
    /**
     * Kept exactly as given, with no trimming; UtilTest relies on surrounding spaces surviving
     * conversion.
     */
    private String password;
    private String secretQuestion;
    private String secretAnswer;

    public User(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getFullname() {
        return fullname;
    }

    public void setFullname(String fullname) {
        this.fullname = fullname;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getSecretQuestion() {
        return secretQuestion;
    }

    public void setSecretQuestion(String secretQuestion) {
        this.secretQuestion = secretQuestion;
    }

    public String getSecretAnswer() {
        return secretAnswer;
    }

    public void setSecretAnswer(String secretAnswer) {
        this.secretAnswer = secretAnswer;
    }
}
