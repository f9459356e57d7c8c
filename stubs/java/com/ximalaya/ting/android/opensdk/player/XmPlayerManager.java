/*
 * Stands in for the Ximalaya Open SDK's XmPlayerManager (no registry serves the SDK; the real one
 * drives a playback service): a player of no audio, one per Application. It keeps the queue, the
 * current index, the state, the position (ms) and the play mode. A call changes the state at once;
 * the listeners hear of it through posts to the main looper, in order, as from the service: a resume
 * gives onPlayStart, a pause onPlayPause, a stop onPlayStop. A newly started track is prepared
 * first, as a real player fetches the sound: only PREPARING_MS later do the listeners hear
 * onSoundSwitch(last, current), then onPlayStart if it is still to play (a track started while
 * another is preparing replaces it, and the switch is reported from the track before both); the
 * position stays put while preparing. While playing it reports onPlayProgress once a second;
 * at the end of a track onSoundPlayComplete, then the next track (list mode, stopped after the
 * last) or the same one again (single mode). No ads are ever played.
 * getPlayerStatus(): 0 nothing started yet, 3 playing, 5 paused, 7 stopped (after stop(), or after
 * the last track of the list ended).
 */
package com.ximalaya.ting.android.opensdk.player;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.player.advertis.IXmAdsStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl.PlayMode;

import java.util.ArrayList;
import java.util.List;

public class XmPlayerManager {
    private static final int IDLE = 0;
    private static final int PLAYING = 3;
    private static final int PAUSED = 5;
    private static final int STOPPED = 7;
    private static final int PREPARING_MS = 300;

    private static Context sApplication;
    private static XmPlayerManager sPlayer;

    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<IXmPlayerStatusListener> listeners = new ArrayList<>();
    private ArrayList<Track> queue = new ArrayList<>();
    private int current = -1;
    private int status = IDLE;
    private PlayMode playMode = PlayMode.PLAY_MODEL_LIST;
    /** The position at startedAt (SystemClock.uptimeMillis() of the last start, resume or seek). */
    private int position;
    private long startedAt;
    /** A started track not yet reported; switchedFrom is the track it replaces. */
    private boolean preparing;
    private Track switchedFrom;

    private final Runnable prepared = new Runnable() {
        @Override
        public void run() {
            preparing = false;
            final Track last = switchedFrom;
            final Track next = getTrack(current);
            report(l -> l.onSoundSwitch(last, next));
            if (status == PLAYING) {
                XmPlayerManager.this.run();
            }
        }
    };

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            final int pos = getPlayCurrPositon();
            final int duration = getDuration();
            if (pos < duration) {
                report(l -> l.onPlayProgress(pos, duration));
                main.postDelayed(this, 1000);
                return;
            }
            report(l -> l.onSoundPlayComplete());
            if (playMode == PlayMode.PLAY_MODEL_SINGLE) {
                start(current);
            } else if (hasNextSound()) {
                start(current + 1);
            } else {
                status = STOPPED;
                position = 0;
            }
        }
    };

    private interface Event {
        void send(IXmPlayerStatusListener listener);
    }

    /** The player of context's application; another application gets a new one. */
    public static synchronized XmPlayerManager getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (sPlayer == null || sApplication != application) {
            if (sPlayer != null) {
                sPlayer.main.removeCallbacks(sPlayer.tick);
                sPlayer.main.removeCallbacks(sPlayer.prepared);
            }
            sApplication = application;
            sPlayer = new XmPlayerManager();
        }
        return sPlayer;
    }

    /** Takes a copy of list as the queue and starts the track at index; -1 only loads the queue (nothing current, status 0). */
    public void playList(List<Track> list, int index) {
        queue = new ArrayList<>(list);
        if (index == -1) {
            main.removeCallbacks(tick);
            main.removeCallbacks(prepared);
            preparing = false;
            current = -1;
            position = 0;
            status = IDLE;
            return;
        }
        start(index);
    }

    /** Resumes the current track, or starts the first one when none is current. */
    public void play() {
        if (status == PLAYING) {
            return;
        }
        if (current < 0) {
            start(0);
        } else {
            run();
        }
    }

    public void play(int index) {
        start(index);
    }

    public void pause() {
        if (status != PLAYING) {
            return;
        }
        position = getPlayCurrPositon();
        status = PAUSED;
        main.removeCallbacks(tick);
        report(l -> l.onPlayPause());
    }

    public void stop() {
        if (status != PLAYING && status != PAUSED) {
            return;
        }
        status = STOPPED;
        position = 0;
        main.removeCallbacks(tick);
        report(l -> l.onPlayStop());
    }

    public void playPre() {
        if (hasPreSound()) {
            start(current - 1);
        }
    }

    public void playNext() {
        if (hasNextSound()) {
            start(current + 1);
        }
    }

    public boolean hasPreSound() {
        return current > 0;
    }

    public boolean hasNextSound() {
        return current + 1 < queue.size();
    }

    public Track getTrack(int index) {
        return index >= 0 && index < queue.size() ? queue.get(index) : null;
    }

    public int getCurrentIndex() {
        return current;
    }

    public List<Track> getPlayList() {
        return queue;
    }

    public boolean isPlaying() {
        return status == PLAYING;
    }

    /** There is no service to wait for. */
    public boolean isConnected() {
        return true;
    }

    public int getPlayerStatus() {
        return status;
    }

    /** The current track's duration in ms, 0 with none. */
    public int getDuration() {
        Track track = getTrack(current);
        return track == null ? 0 : track.getDuration() * 1000;
    }

    public int getPlayCurrPositon() {
        if (status != PLAYING || preparing) {
            return position;
        }
        return (int) Math.min(position + SystemClock.uptimeMillis() - startedAt, getDuration());
    }

    public void seekTo(int ms) {
        position = ms;
        startedAt = SystemClock.uptimeMillis();
        final int duration = getDuration();
        report(l -> l.onPlayProgress(ms, duration));
    }

    public void setPlayMode(PlayMode mode) {
        playMode = mode;
    }

    /** Nothing to resume from: no position outlives the player. */
    public void setBreakpointResume(boolean resume) {
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        listeners.remove(listener);
    }

    /** No ads are played, so ads listeners are never called. */
    public void addAdsStatusListener(IXmAdsStatusListener listener) {
    }

    public void removeAdsStatusListener(IXmAdsStatusListener listener) {
    }

    private void start(int index) {
        if (index < 0 || index >= queue.size()) {
            return;
        }
        if (!preparing) {
            switchedFrom = getTrack(current);
        }
        current = index;
        position = 0;
        status = PLAYING;
        preparing = true;
        main.removeCallbacks(tick);
        main.removeCallbacks(prepared);
        main.postDelayed(prepared, PREPARING_MS);
    }

    /** Plays the current track, once it is prepared. */
    private void run() {
        status = PLAYING;
        if (preparing) {
            return;
        }
        startedAt = SystemClock.uptimeMillis();
        main.removeCallbacks(tick);
        main.postDelayed(tick, 1000);
        report(l -> l.onPlayStart());
    }

    /** Posts event for every listener there is when it runs. */
    private void report(final Event event) {
        main.post(() -> {
            for (IXmPlayerStatusListener listener : new ArrayList<>(listeners)) {
                event.send(listener);
            }
        });
    }
}
