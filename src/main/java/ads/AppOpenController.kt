package ads

/** The open-app ad settings holder: the same class as app.ads.OpenAppManager. */
typealias AppOpenController = app.ads.OpenAppManager
