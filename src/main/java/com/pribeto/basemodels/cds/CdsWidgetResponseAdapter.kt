/*
 * Declares an empty adapter class with no members or behavior.
 */
package com.pribeto.basemodels.cds

class CdsWidgetResponseAdapter
