/*
 * Reads an asset at app startup, decodes its text and parses it as a JSON array, adding each
 * element to the block list held by the shared BlockListManager instance. It then registers an
 * activity lifecycle callbacks object. Any failure while loading is logged and startup continues.
 */
package rm.aa.adremover;

import blocklist.BlockListManager;
import decoder.Decoder;
import lifecycle.ActivityLifecycleCallbacks;

import android.text.TextUtils;
import android.util.Log;

import com.lannovo.biathlonheadcoach.BiathlonHCApplication;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.json.JSONArray;

public class RMApplication extends BiathlonHCApplication {
    @Override
    public final void onCreate() {
        // The parent application setup finishes before any block list entries are loaded.
        super.onCreate();
        BlockListManager blockListManager = BlockListManager.getInstance();
        InputStream inputStream = null;

        try {
            // Read the encoded block list from the assets and fill the manager with its entries
            inputStream = this.getAssets().open(Decoder.decode("", ""));

            StringBuffer stringBuffer = new StringBuffer();
            if (inputStream != null) {
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
                BufferedReader bufferedReader = new BufferedReader(inputStreamReader);

                String receiveString = null;
                // Lines are joined with no separator, so the decoder receives the asset text
                // without its line breaks.
                while ((receiveString = bufferedReader.readLine()) != null) {
                    stringBuffer.append(receiveString);
                }

                inputStream.close();
            }

            // An empty asset skips decoding and leaves the block list as it was.
            if (!TextUtils.isEmpty(stringBuffer.toString())) {
                String response = Decoder.decode(stringBuffer.toString(), Decoder.decode("", ""));
                JSONArray array = new JSONArray(response);
                for (int i = 0; i < array.length(); i++) {
                    blockListManager.blockList.add(array.getString(i));
                }
            }
        } catch (Exception e) {
            // A missing asset or bad JSON lands here, and entries added before the error stay in
            // the list.
            Log.w(Decoder.decode("", ""), Decoder.decode("", "") + e);
            e.printStackTrace();
        }
        // This runs whether loading succeeded or not.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks());
    }
}
