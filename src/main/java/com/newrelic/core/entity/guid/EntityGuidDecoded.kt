/*
 * Decoded GUID fields plus the original GUID; built by GuidUtil.getDecodedFromGuid, and kept by
 * @Keep through shrinking.
 */
package com.newrelic.core.entity.guid

import androidx.annotation.Keep

@Keep
data class EntityGuidDecoded(val accountId: String, val domain: String, val type: String, val domainId: String, val guid: String)
