/*
 * Draws a full-width label with 8 dp padding on each side, followed by a 4 dp square spacer.
 */
package com.pribeto.baseui.nrpViews.baseViews.collections

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.pribeto.baseui.nrpViews.baseViews.text.NrpText

@Composable
fun DefaultListLabel(label:String){
    NrpText(
        text = label,
        modifier = Modifier
            .fillMaxWidth()
            .padding(8.dp)
    )
    // The 4 dp gap only appears if the parent stacks its children, as a Column does.
    Spacer(modifier = Modifier.size(4.dp))
}
