package client.bravonix.cn.lib_storage;

public final class R {

}
