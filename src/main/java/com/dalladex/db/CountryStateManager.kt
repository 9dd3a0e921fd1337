/*
 * Turns greenDAO country and state queries into RxJava streams of plain items. Public methods
 * build a QueryBuilder on the DAOs taken from the shared session. A private helper runs it through
 * DCHDatabaseV2's static observeQueryList or queryUnique and maps each entity to an immutable
 * item. Nothing runs until a returned stream is subscribed, and each subscription reruns the
 * query. countryStatePair combines the single-row lookups into one result for callers whose codes
 * may be absent.
 */
package com.dalladex.db

import com.dalladex.util.Option
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import java.util.Objects
import org.greenrobot.greendao.query.QueryBuilder

class CountryStateManager(db: DCHDatabaseV2) {
    private val countryDao: CountryDao = db.daoSession.countryDao
    private val stateDao: StateDao = db.daoSession.stateDao

    data class CountryItem(val code: String, val name: String) {
        companion object {
            /**
             * requireNonNull throws NullPointerException when id or name is null; inside a stream
             * map this arrives as onError rather than as a crash.
             */
            fun of(entity: CountryEntity): CountryItem {
                return CountryItem(
                    code = Objects.requireNonNull(entity.id),
                    name = Objects.requireNonNull(entity.name)
                )
            }
        }
    }

    data class StateItem(val code: String, val countryCode: String, val name: String) {
        companion object {
            fun of(entity: StateEntity): StateItem {
                return StateItem(
                    code = Objects.requireNonNull(entity.stateId),
                    countryCode = Objects.requireNonNull(entity.countryId),
                    name = Objects.requireNonNull(entity.name)
                )
            }
        }
    }

    class CountryStatePair(val country: Option<CountryItem>, val state: Option<StateItem>)

    private fun queryCountryList(builder: QueryBuilder<CountryEntity>, logMsg: String): Flowable<CountryItem> {
        return DCHDatabaseV2.observeQueryList(builder, logMsg)
            .map { entity -> CountryItem.of(entity) }
    }

    private fun queryStateList(builder: QueryBuilder<StateEntity>, logMsg: String): Flowable<StateItem> {
        // States pass allowEmpty = true, so a country with no states completes silently, while an
        // empty country list is reported as a non-fatal error.
        return DCHDatabaseV2.observeQueryList(builder, logMsg, true)
            .map { entity -> StateItem.of(entity) }
    }

    /**
     * Return a list of [CountryItem]s in the app, ordered by name.
     */
    fun observeCountries(): Flowable<CountryItem> {
        val builder = countryDao.queryBuilder().orderAsc(CountryDao.Properties.Name)
        return queryCountryList(builder, "observeCountries")
    }

    /**
     * Return a list of states for the given country, ordered by name.
     * @param countryCode Country code to return states for.
     */
    fun observeStates(countryCode: String): Flowable<StateItem> {
        val builder = stateDao
            .queryBuilder()
            .where(StateDao.Properties.CountryId.eq(countryCode))
            .orderAsc(StateDao.Properties.Name)
        return queryStateList(builder, "observeStates($countryCode)")
    }

    private fun querySingleCountry(builder: QueryBuilder<CountryEntity>, logMsg: String): Single<CountryItem> {
        // queryUnique errors when no row matches or when several do, so getCountry fails rather
        // than completing empty.
        return DCHDatabaseV2.queryUnique(builder, logMsg)
            .map { entity -> CountryItem.of(entity) }
    }

    private fun querySingleState(builder: QueryBuilder<StateEntity>, logMsg: String): Single<StateItem> {
        return DCHDatabaseV2.queryUnique(builder, logMsg)
            .map { entity -> StateItem.of(entity) }
    }

    fun getCountry(countryCode: String): Single<CountryItem> {
        val builder = countryDao.queryBuilder().where(CountryDao.Properties.Id.eq(countryCode))
        return querySingleCountry(builder, "getCountry($countryCode)")
    }

    fun getState(countryCode: String, stateCode: String): Single<StateItem> {
        val builder = stateDao.queryBuilder()
        builder.where(builder.and(StateDao.Properties.Id.eq(stateCode), StateDao.Properties.CountryId.eq(countryCode)))
        return querySingleState(builder, "observeState($countryCode, $stateCode)")
    }

    fun countryStatePair(countryCode: String?, stateCode: String?): Single<CountryStatePair> {
        // A null countryCode skips the query, but any non-null code, even a blank one, is looked
        // up. A failed lookup is not caught here, so it fails the whole pair.
        val countryOpt = countryCode?.let { getCountry(it).map { Option.fromNullable(it) } } ?: Single.just(Option.empty())
        // The state lookup needs both codes. For example, (null, "CA") yields an empty state
        // without a query. A missing or duplicate state row becomes empty through onErrorReturn.
        val stateOpt = if (countryCode.isNullOrBlank() || stateCode.isNullOrBlank()) {
            Single.just(Option.empty())
        } else {
            getState(countryCode, stateCode)
                .map { Option.fromNullable(it) }
                .onErrorReturn { Option.empty() }
        }

        // zipWith emits only after both Singles succeed, and it subscribes to the country lookup
        // first.
        return countryOpt.zipWith(stateOpt, BiFunction { country: Option<CountryItem>, state: Option<StateItem> ->
            CountryStatePair(country, state)
        })
    }

}
