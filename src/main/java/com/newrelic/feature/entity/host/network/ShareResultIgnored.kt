package com.newrelic.feature.entity.host.network

import androidx.activity.result.ActivityResult

// The result of the share intent is ignored.
internal object ShareResultIgnored : Function1<ActivityResult?, Unit> {
    /**
     * It holds no state, so one shared instance can serve every launch.
     */
    override fun invoke(p1: ActivityResult?) {}
}
