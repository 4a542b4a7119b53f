/*
 * Loads the bundled cityData.txt asset as one string through a lazily created singleton, which
 * opens assets via the ApplicationController base context.
 */
package cn.bravonix.client.caretaker;

import cn.bravonix.client.application.ApplicationController;

import java.io.IOException;
import java.io.InputStreamReader;

public class LocalDataManager {

    private LocalDataManager() {

    }

    private static LocalDataManager instance;

    public static final LocalDataManager getInstance() {
        if (instance == null)
            instance = new LocalDataManager();
        return instance;
    }

    public String readCityData() {
        InputStreamReader inputStreamReader = null;
        String result = "";
        try {
            // No charset is passed, so the bytes are decoded with the platform default.
            inputStreamReader = new InputStreamReader(ApplicationController.getInstance().getBaseContext()
                    .getAssets().open("cityData.txt"));
            char tmp[] = new char[2048];
            int len;
            while ((len = inputStreamReader.read(tmp)) != -1) {
                // Only the first len chars are appended, because a read may fill the 2048-char
                // buffer only partly.
                result += new String(tmp, 0, len);
            }
        } catch (Exception e) {
            // Any failure, such as a missing asset, is only printed; the text read so far is
            // returned, or an empty string if opening failed.
            e.printStackTrace();

        } finally {
            if (inputStreamReader != null) {
                try {
                    inputStreamReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
