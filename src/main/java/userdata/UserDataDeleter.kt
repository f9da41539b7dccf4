package userdata

import io.reactivex.Completable

/** Deletes one part's user data; the returned Completable ends when that part is done. */
interface UserDataDeleter {
    fun deleteUserData(): Completable
}
