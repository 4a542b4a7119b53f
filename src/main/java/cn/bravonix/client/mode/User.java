package cn.bravonix.client.mode;

/**
 * 当前登录用户 (the user info response), kept by StorageUser. The telephone is also the push alias.
 */
public class User {

    private String id;
    private String telephone;

    public String getId() {
        return id;
    }

    public String getTelephone() {
        return telephone;
    }
}
