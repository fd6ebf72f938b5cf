/*
 * A singleton supplier that calls ProfileRepository.create() each time it is invoked.
 */
package com.belroto.meb.setting

import unnamed.ProfileRepository

object ProfileFactory : () -> ProfileRepository {
    override fun invoke(): ProfileRepository = ProfileRepository.create()
}
