package cn.bravonix.client.caretaker;

import java.io.Serializable;

/**
 * className:Memento
 * description:备忘录角色接口
 */
public interface Memento extends Serializable {

}
