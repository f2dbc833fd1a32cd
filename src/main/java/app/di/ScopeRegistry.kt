/*
 * Keeps the Koin instance with a set of scope keys and a concurrent qualifier-to-scope map, both
 * seeded at construction with a root scope under the shared default qualifier.
 */
package app.di

import di.core.Koin
import di.qualifier.Qualifier
import di.qualifier.ScopeKey
import di.scope.Scope
import java.util.concurrent.ConcurrentHashMap

class ScopeRegistry(_koin: Koin) {

    companion object {
        val DEFAULT_QUALIFIER = Qualifier()
    }

    val koinApp: Koin = _koin
    val scopes: HashSet<ScopeKey> = HashSet<ScopeKey>()
    val instances: ConcurrentHashMap<Qualifier, Scope> = ConcurrentHashMap<Qualifier, Scope>()
    val rootScope: Scope = Scope(DEFAULT_QUALIFIER, _koin)

    init {
        scopes.add(rootScope.scopeKey)
        instances[rootScope.qualifier] = rootScope
    }
}
