/*
 * A plain serializable bean: each of its eight fields has a getter and a setter and no other
 * logic, so a saved file holds the field values exactly as they were set.
 */
package com.jalvira.bdsaver;

import java.io.Serializable;

/** The saved login (or, alone in its own file, the saved picture's path in {@code email}). */
public class SavedRecord implements Serializable {

    /**
     * Fixed at 1 so records written before still deserialize; changing it makes every file written
     * earlier fail to read.
     */
    private static final long serialVersionUID = 1L;

    private String server;
    private String email;
    private String password;
    private int connectionMode;
    private String preference;
    private String option;
    /**
     * A new record starts with toggle false and connectionMode 0 until they are set, and the same
     * defaults come back from a file written that way.
     */
    private boolean toggle;
    private String profile;

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public int getConnectionMode() {
        return connectionMode;
    }

    public void setConnectionMode(int connectionMode) {
        this.connectionMode = connectionMode;
    }

    public String getPreference() {
        return preference;
    }

    public void setPreference(String preference) {
        this.preference = preference;
    }

    public String getOption() {
        return option;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public boolean getToggle() {
        return toggle;
    }

    public void setToggle(boolean toggle) {
        this.toggle = toggle;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }
}
