/*
 * Wraps a single password string in a public field.
 */
package cn.bravonix.client.mode;

/**
 * 厂家勾选密码
 */
public class DeveloperPass {
    public DeveloperPass(String pass) {
        this.pass = pass;
    }

    public String pass;
}
