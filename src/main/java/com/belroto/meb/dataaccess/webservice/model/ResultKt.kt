/*
 * Wraps values into the Failure or Success case of Result and transforms results, where map and
 * flatMap apply a function only to a Success and carry a Failure's value through unchanged.
 */
package com.belroto.meb.dataaccess.webservice.model

fun <F> asFailure(value: F): Result<F, Nothing> = Result.Failure(value)
fun <S> asSuccess(value: S): Result<Nothing, S> = Result.Success(value)
@JvmName("toFailure")
fun <F> F.asFailure(): Result<F, Nothing> = Result.Failure(this)
@JvmName("toSuccess")
fun <S> S.asSuccess(): Result<Nothing, S> = Result.Success(this)

fun <T, F, S> Result<F, S>.map(onSuccess: (S) -> T): Result<F, T> =
        flatMap { success(onSuccess(it)) }

/**
 * Maps a Success with onSuccess and a Failure with onFail, including ones that hold null.
 */
inline fun <F2, S2, F, S> Result<F, S>.mapBoth(
    onSuccess: (S) -> S2,
    onFail: (F) -> F2
): Result<F2, S2> =
        when (this) {
                is Result.Failure -> asFailure(onFail(failureResult))
                is Result.Success -> asSuccess(onSuccess(successResult))
        }

/**
 * A Failure is rebuilt with the new success type, so callers can chain steps that stop at the
 * first Failure.
 */
fun <T, F, S> Result<F, S>.flatMap(onSuccess: (S) -> Result<F, T>): Result<F, T> =
        when (this) {
                is Result.Failure -> Result.Failure(failureResult)
                is Result.Success -> onSuccess(successResult)
        }
