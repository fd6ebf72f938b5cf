package com.belroto.meb.audiobook.ui.services

import android.annotation.SuppressLint
import android.app.Notification
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.belroto.meb.R
import com.belroto.meb.audiobook.business.AudioBook
import com.belroto.meb.audiobook.business.AudioBookChapter
import unnamed.AudioBookChapterMapper
import unnamed.ChapterChangedEvent
import unnamed.ExoPlayerProvider
import unnamed.NotificationData
import unnamed.PlaybackNotification
import unnamed.PlaybackStartedEvent
import unnamed.Player
import unnamed.PlayerListener
import unnamed.PlayerStateChangedEvent
import unnamed.Playlist
import unnamed.PlaylistItemFactory
import unnamed.PlaylistManager
import unnamed.ServiceCreatedEvent
import unnamed.ServiceDestroyedEvent
import unnamed.postBus
import unnamed.subscribeBus
import unnamed.unsubscribeBus

class AudioBookService : Service() {

    companion object {
        /**
         * The player lives in the companion so other code can reach it; onDestroy releases it and
         * sets it to null.
         */
        @SuppressLint("StaticFieldLeak")
        var player : Player? = null
    }

    class PlayerStateListener : PlayerListener.Adapter() {
        override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
            postBus(PlayerStateChangedEvent(playWhenReady, playbackState))
        }
    }

    private var notification : PlaybackNotification? = null
    private var playlist : Playlist? = null
    private var playlistManager : PlaylistManager? = null
    private var started = false
    private var book: AudioBook? = null

    override fun onCreate() {
        super.onCreate()
        initPlayer()
        postBus(ServiceCreatedEvent())
        subscribeBus(this)
    }

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        unsubscribeBus(this)
        notification?.bind(null)
        notification = null
        player?.release()
        player = null
        playlistManager = null
        book = null
        playlist = null
        started = false
        postBus(ServiceDestroyedEvent())
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        book = intent?.getParcelableExtra<AudioBook?>("book")
        val chapter = intent?.getParcelableExtra<AudioBookChapter?>("chapter")
        // Without an intent the start position is left unset
        val startDur = intent?.getLongExtra("startDur", 0L) ?: -9223372036854775807L
        // Once a playlist exists, a new start only jumps to the requested chapter. A chapter that
        // is not in the list, or is null, is ignored.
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
                            postBus(ChapterChangedEvent(loadedBook.id, currentChapter.sequenceNo, currentChapter.chapterId))
                        }
                    }
                }
            }
            return Service.START_STICKY
        }

        // Guards the first-time setup so the player and notification are built only once while the
        // service lives.
        if (started)
            return Service.START_STICKY
        started = true

        val pageState = AudioBookChapterMapper.toPageState(book, chapter?.sequenceNo)
        // stopSelf does not return here, so setup still runs for a finished state until the
        // service is destroyed.
        if (pageState.isFinished()) {
            stopSelf()
        }

        playlistManager = pageState
        val playlist = Playlist()
        // Each chapter becomes one playlist item, in chapter order, so playlist index and chapter
        // index match.
        playlist.items = pageState.chapters?.map { PlaylistItemFactory.create(it.key, it.files) } ?: listOf()
        this.playlist = playlist

        player?.run {
            this.playlist = playlist
            // Without a current index, playback starts at the first item.
            seekTo(playlistManager?.currentIndex ?: 0, startDur)
            playWhenReady = true
            addListener(object : PlayerListener.Adapter() {
                override fun onTrackChanged(reason: Int) {
                    player?.run {
                        val newIndex = currentWindowIndex
                        val playlistManager = this@AudioBookService.playlistManager
                        // Only reacts to a real index change, or to a missing manager, so the
                        // seekTo from onStartCommand does not post ChapterChangedEvent a second
                        // time.
                        if (playlistManager == null || newIndex != playlistManager.currentIndex) {
                            this@AudioBookService.playlistManager?.currentIndex = newIndex
                            val currentBook = this@AudioBookService.book
                            if (currentBook != null) {
                                val currentChapter = this@AudioBookService.playlistManager?.currentChapter
                                if (currentChapter != null) {
                                    this@AudioBookService.playlistManager?.chapters?.firstOrNull { it.sequenceNo == currentChapter.sequenceNo }?.let {
                                        // Playback continues only when the new chapter's files are
                                        // all on disk; otherwise the player pauses on it.
                                        player?.playWhenReady = it.allFilesExist()
                                    }
                                    postBus(ChapterChangedEvent(currentBook.id, currentChapter.sequenceNo, currentChapter.chapterId))
                                }
                            }
                        }
                    }
                }
            })
        }

        postBus(PlaybackStartedEvent())
        notification = PlaybackNotification.create(this, "Music Player", R.string.app_name, 555, NotificationData(book?.id, this, playlistManager)).apply {
            addListener(object : PlaybackNotification.Listener {
                override fun onNotificationCancelled(notificationId: Int) {
                    stopSelf()
                }

                override fun onNotificationStarted(notificationId: Int, notification: Notification) {
                    // Promotes the service to the foreground once the notification is shown;
                    // cancelling the notification stops the service.
                    startForeground(notificationId, notification)
                }
            })
            setSubtitle(null)
            bind(player)
        }
        return Service.START_STICKY

    }

    /**
     * Runs in onCreate, before any start command, so player is set when onStartCommand uses it.
     */
    fun initPlayer() {
        player = ExoPlayerProvider.createPlayer(this).apply {
            addListener(PlayerStateListener())
        }
    }
}
