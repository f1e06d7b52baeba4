/*
 * SoundPool callback that logs each loaded sample's id and status under the tag "Sound Loaded",
 * then reads the fragment's start sound id.
 */
package app.race;

import android.media.SoundPool;
import android.util.Log;

import com.lannovo.biathlonheadcoach.ui.race.RaceFragment;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
   public final RaceFragment fragment;

   public SoundLoadListener(RaceFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onLoadComplete(SoundPool pool, int sampleId, int status) {
      StringBuilder message = new StringBuilder();
      // sampleId 4 with status 0 logs "soundID4    status:0"; the id follows the label with no
      // space between.
      message.append("soundID");
      message.append(sampleId);
      message.append("    status:");
      message.append(status);
      Log.e("Sound Loaded", message.toString());
      int currentSoundId = this.fragment.getSoundIdStart();
   }
}
