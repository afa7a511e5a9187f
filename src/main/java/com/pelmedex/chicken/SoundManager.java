/*
 * Keeps one SoundPool with four sounds preloaded under keys 1 to 4. playSound scales the volume to
 * the current music-stream level and records the stream id it gets back for each sound type.
 * stopSound uses that id to stop the sound. While muted, nothing plays, but stopSound still works.
 */
package com.pelmedex.chicken;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.yuqian.hens.R;

import java.util.HashMap;

public final class SoundManager
{
  /**
   * getInstance creates this once with the first context it receives, and later contexts are
   * ignored.
   */
  private static SoundManager instance = null;
  private Context context;
  private HashMap soundIds;
  // stream ids returned by play(), needed to stop a playing sound
  private HashMap streamIds = new HashMap();
  private SoundPool soundPool = null;
  private boolean muted = false;
  
  private SoundManager(Context context)
  {
    this.soundIds = new HashMap();
    this.context = context;
    // The pool has up to 10 simultaneous streams on the music stream.
    this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
    
    this.soundIds.put(Integer.valueOf(1), Integer.valueOf(this.soundPool.load(this.context, R.raw.litter, 1)));
    this.soundIds.put(Integer.valueOf(2), Integer.valueOf(this.soundPool.load(this.context, R.raw.big, 1)));
    this.soundIds.put(Integer.valueOf(3), Integer.valueOf(this.soundPool.load(this.context, R.raw.down_egg, 1)));
    this.soundIds.put(Integer.valueOf(4), Integer.valueOf(this.soundPool.load(this.context, R.raw.egg_broke, 1)));
  }
  
  static SoundManager getInstance(Context context)
  {
    if (instance == null) {
      instance = new SoundManager(context);
    }
    return instance;
  }
  
  public final void stopSound(int soundType)
  {
    Integer streamId = (Integer)this.streamIds.get(Integer.valueOf(soundType));
    if (streamId != null) {
      this.soundPool.stop(streamId.intValue());
    }
  }
  
  public final void playSound(int soundType, int volumnType)
  {
    if (this.muted) {
      return;
    }
    AudioManager am = (AudioManager)this.context.getSystemService(Context.AUDIO_SERVICE);
    float volumnCurrent = am.getStreamVolume(AudioManager.STREAM_MUSIC);
    float audioMaxVolumn = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    // The ratio is the system music volume level. For example, level 5 of a maximum 15 gives about
    // 0.33 for both channels.
    float volumnRatio = volumnCurrent / audioMaxVolumn;
    
    // Type 1 plays at priority 0 and all other types at 1. When all 10 streams are busy, SoundPool
    // drops the lower-priority streams first.
    boolean highPriority = soundType != 1;
    
    // soundType must be between 1 and 4. Any other key makes the map lookup null, and the unboxing
    // throws.
    int streamId = this.soundPool.play(((Integer)this.soundIds.get(Integer.valueOf(soundType))).intValue(), volumnRatio, volumnRatio, highPriority ? 1 : 0, 0, 1.0F);
    this.streamIds.put(Integer.valueOf(soundType), Integer.valueOf(streamId));
  }
  
  final void setMuted(boolean muted)
  {
    this.muted = muted;
  }
}
