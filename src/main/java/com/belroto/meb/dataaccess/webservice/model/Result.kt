/*
 * Represents an outcome as exactly one of Success or Failure. Nullable getters expose the held
 * value, and onSuccess and onFail return the same instance so calls can be chained.
 */
package com.belroto.meb.dataaccess.webservice.model

sealed class Result<out F, out S> {
    data class Success<out S>(val successResult: S) : Result<Nothing, S>()
    data class Failure<out F>(val failureResult: F) : Result<F, Nothing>()

    val failure: F? get() = (this as? Failure)?.failureResult
    val success: S? get() = (this as? Success)?.successResult
    val isFailure: Boolean get() = this is Failure
    val isSuccess: Boolean get() = this is Success

    fun <R> success(result: R) = Success(result)
    fun <L> fail(error: L) = Failure(error)

    /**
     * Checks through the nullable success getter, so a Success holding null skips the task.
     */
    inline fun onSuccess(task: (S) -> Unit): Result<F, S> {
        success?.let { task(it) }
        return this
    }

    inline fun onFail(task: (F) -> Unit): Result<F, S> {
        failure?.let { task(it) }
        return this
    }

    inline fun fold(onFail: (F) -> Unit, onSuccess: (S) -> Unit): Any = when (this) {
        is Failure  -> onFail(this.failureResult)
        is Success  -> onSuccess(this.successResult)
    }
}
