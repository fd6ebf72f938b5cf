@file:JvmName("ReviewComponentFactory")

package unnamed

import com.belroto.meb.dataaccess.webservice.collection.model.CollectionAPI

// 各処理クラスの生成

fun createUserCollectionLoader(): UserCollectionLoader {
    // Every factory here builds a new instance, and all of them share the CollectionDao object.
    return UserCollectionLoader(
        userManager = ManagerRegistry.getUserManager(),
        commentDao = CollectionDao
    )
}

fun createUserCollectionEditor(): UserCollectionEditor {
    return UserCollectionEditor(
        userManager = ManagerRegistry.getUserManager(),
        userCommentDao = CollectionDao
    )
}

fun createCollectionOpener(): CollectionOpener {
    return CollectionOpener(
        commentDao = CollectionDao
    )
}

fun createCollectionDeleter(): CollectionDeleter {
    return CollectionDeleter(
        userManager = ManagerRegistry.getUserManager(),
        userCommentDao = CollectionDao
    )
}

fun createGetCollectionsUseCase(): GetCollectionsUseCase {
    return GetCollectionsUseCase(
        db = CollectionDao,
        userManager = ManagerRegistry.getUserManager(),
        myBookManager = ManagerRegistry.getMyBookManager()
    )
}

/**
 * Each processor gets its own CollectionSyncer from createCollectionSyncer rather than a shared
 * one.
 */
fun createSyncCollectionProcessor(): SyncCollectionProcessor {
    return SyncCollectionProcessor(
        userManager = ManagerRegistry.getUserManager(),
        userCommentDao = CollectionDao,
        syncDoneProcessor = createCollectionSyncer()
    )
}
fun createBookSyncManager(): BookSyncManager {
    return BookSyncManager(
        userManager = ManagerRegistry.getUserManager(),
        commentDao = CollectionDao
    )
}

fun createCollectionConflictSyncer(): CollectionConflictSyncer {
    return CollectionConflictSyncer(
        userManager = ManagerRegistry.getUserManager(),
        syncDoneProcessor = createCollectionSyncer()
    )
}

fun createLocalCollectionReader(): LocalCollectionReader {
    return LocalCollectionReader(
        userCommentDao = CollectionDao
    )
}

fun createCollectionSynchronizer(): CollectionSynchronizer {
    return CollectionSynchronizer(CollectionDao)
}

fun createCollectionUpdater(): CollectionUpdater {
    return CollectionUpdater(
        api = CollectionAPI,
        dao = CollectionDao
    )
}

/**
 * The syncer gets a fresh synchronizer and updater, and both use the same CollectionDao as the
 * syncer.
 */
fun createCollectionSyncer(): CollectionSyncer {
    return CollectionSyncer(
        collectionDao = CollectionDao,
        collectionSynchronizer = createCollectionSynchronizer(),
        collectionUpdater = createCollectionUpdater()
    )
}
