/*
 * Stand-in for the umeng feedback SDK (com.umeng.fb), which no registry here serves.
 * Only the members the app calls. It keeps the conversation in this process and "sends" it on sync.
 */
package com.umeng.fb.model;

import java.util.Map;

public class UserInfo {
    private Map<String, String> contact;

    public Map<String, String> getContact() {
        return contact;
    }

    public void setContact(Map<String, String> contact) {
        this.contact = contact;
    }
}
