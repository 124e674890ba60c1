/*
 * Puts the process-wide TransitRepository.INSTANCE back in the state a new install would have,
 * editing its fields in place so everything holding INSTANCE sees the reset.
 */
package com.fenrizo.project.ui.route;

import unnamed.TransitRepository;

/** The repository is a process singleton; each test starts it as a fresh install would. */
final class RouteTestSupport {
    private RouteTestSupport() {
    }

    static void resetRepository() {
        // A freshly constructed repository supplies the default favorite ids, copied into the
        // singleton after clearing so the defaults match a new construction exactly.
        TransitRepository fresh = new TransitRepository();
        TransitRepository repository = TransitRepository.INSTANCE;
        repository.favoritesLoaded = false;
        repository.preferences = null;
        repository.favoriteIds.clear();
        repository.favoriteIds.addAll(fresh.favoriteIds);
        repository.favoriteLines.clear();
        repository.pendingResults.clear();
    }
}
