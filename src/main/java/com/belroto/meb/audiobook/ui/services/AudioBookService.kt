/*
 * Runs audiobook playback in a started service built around one ExoPlayer kept in a companion
 * field. onCreate builds the player and subscribes to the event bus. The first onStartCommand
 * turns the book's page state into a concatenated playlist, starts playback and posts a foreground
 * notification; later starts only seek to the requested chapter. Chapter changes, from seeks or
 * from the player moving on, are posted as TrackChangedEvent with the book id, sequence number and
 * chapter id. onDestroy tears everything down and posts ServiceDestroyedEvent.
 */
package com.belroto.meb.audiobook.ui.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.belroto.meb.R
import com.belroto.meb.audiobook.business.AudioBook
import com.belroto.meb.audiobook.business.AudioBookChapter
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.ui.PlayerNotificationManager
import unnamed.AudioBookChapterMapper
import unnamed.ExoPlayerProvider
import unnamed.NotificationData
import unnamed.OnExoPlayerStateChange
import unnamed.PlaybackStartedEvent
import unnamed.PlaylistItemFactory
import unnamed.PlaylistManager
import unnamed.ServiceCreatedEvent
import unnamed.ServiceDestroyedEvent
import unnamed.TrackChangedEvent
import unnamed.postBus
import unnamed.subscribeBus
import unnamed.unsubscribeBus

class AudioBookService : Service() {

    /**
     * Static so other code can reach the player. It is null before onCreate and after onDestroy.
     */
    companion object {
        @SuppressLint("StaticFieldLeak")
        var player : SimpleExoPlayer? = null
    }

    /**
     * Forwards every play-state change to the bus as OnExoPlayerStateChange. It is attached once,
     * in initPlayer.
     */
    class PlayerStateListener : Player.Listener {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            OnExoPlayerStateChange(playWhenReady, playbackState).postBus()
        }
    }

    private var notification : PlayerNotificationManager? = null
    private var playlist : ConcatenatingMediaSource? = null
    private var playlistManager : PlaylistManager? = null
    /**
     * Set on the first full start, so a repeated start cannot build a second playlist and
     * listener.
     */
    private var started = false
    private var book: AudioBook? = null

    override fun onCreate() {
        super.onCreate()
        initPlayer()
        ServiceCreatedEvent().postBus()
        subscribeBus()
    }

    override fun onBind(intent: Intent?): IBinder? = null

    /**
     * Detaches the notification from the player before releasing the player, then clears the
     * static player so nothing keeps using a released instance.
     */
    override fun onDestroy() {
        unsubscribeBus()
        notification?.setPlayer(null)
        notification = null
        player?.release()
        player = null
        playlistManager = null
        book = null
        playlist = null
        started = false
        ServiceDestroyedEvent().postBus()
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        book = intent?.getParcelableExtra<AudioBook?>("book")
        val chapter = intent?.getParcelableExtra<AudioBookChapter?>("chapter")
        // Without an intent the start position is left unset
        val startDur = intent?.getLongExtra("startDur", 0L) ?: -9223372036854775807L
        // A playlist already exists, so the service only jumps to the requested chapter. When
        // indexOf gives -1 nothing changes, and the start still returns START_STICKY without
        // rebuilding anything.
        if (playlistManager != null) {
            val index = playlistManager?.indexOf(chapter)
            if (index != null && index != -1) {
                playlistManager?.currentIndex = index
                player?.seekTo(index, startDur)
                val loadedBook = book
                if (loadedBook != null) {
                    val playlistManager = playlistManager
                    if (playlistManager != null) {
                        val currentChapter = playlistManager.currentChapter
                        if (currentChapter != null) {
                            TrackChangedEvent(loadedBook.id, currentChapter.sequenceNo, currentChapter.chapterId).postBus()
                        }
                    }
                }
            }
            return Service.START_STICKY
        }

        if (started)
            return Service.START_STICKY
        started = true

        // book and chapter may be null here; the mapper receives them as they are.
        val pageState = AudioBookChapterMapper.toPageState(book, chapter?.sequenceNo)
        if (pageState.isFinished()) {
            stopSelf()
        }

        // The page state doubles as the playlist manager, so its chapter order must match the
        // media sources added next.
        playlistManager = pageState
        val playlist = ConcatenatingMediaSource()
        // Adds one media source per chapter, in chapter order. A null chapter list gives an empty
        // playlist.
        playlist.addMediaSources(pageState.chapters?.map { PlaylistItemFactory.create(it.key, it.files) } ?: listOf())
        this.playlist = playlist

        player?.run {
            setMediaSource(playlist)
            prepare()
            // Seeks to the index the page state holds, or to 0 when there is none, at startDur.
            seekTo(playlistManager?.currentIndex ?: 0, startDur)
            playWhenReady = true
            addListener(object : Player.Listener {
                override fun onPositionDiscontinuity(reason: Int) {
                    player?.run {
                        val newIndex = currentWindowIndex
                        val playlistManager = this@AudioBookService.playlistManager
                        // Only reacts to a real index change, or to a missing manager, so the
                        // seekTo from onStartCommand does not post TrackChangedEvent a second
                        // time.
                        if (playlistManager == null || newIndex != playlistManager.currentIndex) {
                            this@AudioBookService.playlistManager?.currentIndex = newIndex
                            val currentBook = this@AudioBookService.book
                            if (currentBook != null) {
                                val currentChapter = this@AudioBookService.playlistManager?.currentChapter
                                if (currentChapter != null) {
                                    this@AudioBookService.playlistManager?.chapters?.firstOrNull { it.sequenceNo == currentChapter.sequenceNo }?.let {
                                        // When a chapter with the same sequenceNo is found,
                                        // playback continues only if all its files exist locally,
                                        // so it halts on a chapter that is not yet downloaded.
                                        player?.playWhenReady = it.allFilesExist()
                                    }
                                    TrackChangedEvent(currentBook.id, currentChapter.sequenceNo, currentChapter.chapterId).postBus()
                                }
                            }
                        }
                    }
                }
            })
        }

        PlaybackStartedEvent().postBus()
        // The notification manager drives foreground state: posting the notification promotes the
        // service with startForeground, and cancelling it stops the service.
        notification = PlayerNotificationManager.Builder(this, 555, "Music Player")
            .setChannelNameResourceId(R.string.app_name)
            .setMediaDescriptionAdapter(NotificationData(book?.id, this, playlistManager))
            .setNotificationListener(object : PlayerNotificationManager.NotificationListener {
                override fun onNotificationCancelled(notificationId: Int, dismissedByUser: Boolean) {
                    stopSelf()
                }

                override fun onNotificationPosted(notificationId: Int, notification: Notification, ongoing: Boolean) {
                    startForeground(notificationId, notification)
                }
            }).build().apply {
            setUseStopAction(false)
            setPlayer(player)
        }
        return Service.START_STICKY

    }

    /**
     * Creates the player and attaches PlayerStateListener. It is called from onCreate, before any
     * start command can use the player.
     */
    fun initPlayer() {
        player = ExoPlayerProvider.createPlayer(this).apply {
            addListener(PlayerStateListener())
        }
    }
}
