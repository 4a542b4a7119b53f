/*
 * Persists one Serializable Memento per subclass as a single file under the application's private
 * files directory, named by each subclass through getFileName. load reads the object back with
 * Java serialization and returns null when the file is absent or cannot be read or deserialized;
 * save overwrites the whole file and reports success as a boolean.
 */
package cn.bravonix.client.caretaker;

import cn.bravonix.client.application.ApplicationController;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;

/**
 * className Caretaker
 * description 备忘录管理对象基类
 */
public abstract class Caretaker {
    private final File file;
    protected Caretaker() {
        // getFileName is called from this constructor, before subclass fields are initialized, so
        // it must return a value that does not depend on instance state.
        file = new File(ApplicationController.getInstance().getFilesDir() + "/" +getFileName());
    }
    protected abstract String getFileName();
    public Memento load() {
        Memento memento = null;
        if (!file.exists()) return memento;
        ObjectInputStream is = null;
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            is = new ObjectInputStream(new BufferedInputStream(fis));
            memento = (Memento) is.readObject();
        } catch (StreamCorruptedException e) {
            e.printStackTrace();
            memento = null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            memento = null;
        } catch (IOException e) {
            e.printStackTrace();
            memento = null;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            memento = null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return memento;
    }

    public boolean save(Memento memento) {
        ObjectOutputStream os = null;
        try {
            os = new ObjectOutputStream(new BufferedOutputStream(new FileOutputStream(file)));
            os.writeObject(memento);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Closing flushes the buffered stream, so a failing close means the object may not
            // have reached the file, and false is returned.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return true;
    }
}
