/*
 * Builds the collection-handling objects, wiring each to the shared CollectionDao and, where it
 * needs them, to the user manager or book manager from ManagerRegistry, to CollectionAPI or to
 * objects built by other functions here. Each call constructs new objects, including any nested
 * ones it builds through another factory. The JvmName annotation sets the class name that Java
 * callers use to reach these top-level functions.
 */
@file:JvmName("ReviewComponentFactory")

package unnamed

import com.belroto.meb.dataaccess.webservice.collection.model.CollectionAPI

// 各処理クラスの生成

fun createCollectionCreator(): CollectionCreator {
    return CollectionCreator(
        userManager = ManagerRegistry.getUserManager(),
        db = CollectionDao
    )
}

fun createUserCollectionEditor(): UserCollectionEditor {
    return UserCollectionEditor(
        userManager = ManagerRegistry.getUserManager(),
        db = CollectionDao
    )
}

fun createCollectionOpener(): CollectionOpener {
    return CollectionOpener(
        db = CollectionDao
    )
}

fun createCollectionDeleter(): CollectionDeleter {
    return CollectionDeleter(
        userManager = ManagerRegistry.getUserManager(),
        db = CollectionDao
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
 * Visible only within the module; it calls createCollectionSyncer itself, so the syncer it holds
 * is not the one built for createCollectionConflictSyncer.
 */
internal fun createSyncCollectionProcessor(): SyncCollectionProcessor {
    return SyncCollectionProcessor(
        userManager = ManagerRegistry.getUserManager(),
        db = CollectionDao,
        updateSyncCollectionFromBothSources = createCollectionSyncer()
    )
}
fun createBookSyncManager(): BookSyncManager {
    return BookSyncManager(
        userManager = ManagerRegistry.getUserManager(),
        db = CollectionDao
    )
}

/**
 * Takes its own fresh CollectionSyncer, built by the same chain as the one in
 * createSyncCollectionProcessor.
 */
fun createCollectionConflictSyncer(): CollectionConflictSyncer {
    return CollectionConflictSyncer(
        userManager = ManagerRegistry.getUserManager(),
        updateSyncCollectionFromBothSources = createCollectionSyncer()
    )
}

fun createCollectionPositionSwapper(): CollectionPositionSwapper {
    return CollectionPositionSwapper(
        db = CollectionDao
    )
}

fun createCollectionSynchronizer(): CollectionSynchronizer {
    return CollectionSynchronizer(CollectionDao)
}

fun createCollectionUpdater(): CollectionUpdater {
    return CollectionUpdater(
        api = CollectionAPI,
        db = CollectionDao
    )
}

/**
 * Builds a local-side CollectionSynchronizer and a server-side CollectionUpdater through the
 * factories above; both use the same CollectionDao this syncer receives.
 */
fun createCollectionSyncer(): CollectionSyncer {
    return CollectionSyncer(
        db = CollectionDao,
        syncCollectionToLocal = createCollectionSynchronizer(),
        syncCollectionToServer = createCollectionUpdater()
    )
}
