/*
 * Describes a template with an account id, a name and a list of Page objects, while its
 * description, guid and permissions are left untyped.
 */
package com.pribeto.basemodels.favorite

data class Template(
    val accountId: String? = null,
    val description: Any? = null,
    val guid: Any? = null,
    val name: String? = null,
    val pages: List<Page>? = null,
    val permissions: Any? = null
) {
    override fun toString(): String {
        return "Template(accountId=$accountId, description=$description, guid=$guid, name=$name, pages=$pages, permissions=$permissions)"
    }
}
