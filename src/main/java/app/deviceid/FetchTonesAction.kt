/*
 * Downloads the tone list from the API, copies it into ToneRepository and returns it unchanged.
 */
package app.deviceid

import app.api.UserSession
import com.bumptech.glide.load.data.KeyboardTone

class FetchTonesAction {

    suspend operator fun invoke(): List<KeyboardTone>  {

        return UserSession.apiService.getToneList().await().tones.also { tones ->

            if (ToneRepository.customTones.isEmpty()) {

                ToneRepository.customTones.addAll(tones)

            }

            // An empty response keeps the previous cache.
            if (tones.isNotEmpty()) {

                ToneRepository.cachedTones.clear()

                ToneRepository.cachedTones.addAll(tones)

            }
        }
    }
}
