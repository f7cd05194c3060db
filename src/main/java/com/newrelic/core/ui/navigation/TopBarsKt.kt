/*
 * Builds the screen top bars with Jetpack Compose. Some are plain titled bars on Material3
 * TopAppBar, one has a title that opens a dropdown of choices, two are search bars whose text
 * survives configuration changes, and two are custom Surface rows for action bars and list-menu
 * bars. Three of the Surface bars share the fixed BarHeight and a Surface that pads for window
 * insets before sizing and clips to its bounds. The search bars track focus in a remembered flag
 * and swap the leading search icon for a clearing icon while focused; nrSearchTopAppBar also
 * passes the text to onQueryChange on every edit and on each IME search. The action bars draw
 * caller-supplied ActionItems at the trailing end in list order, and nrTopBarListMenu turns
 * DropDownListItemData into menu entries that close the menu before running their handler.
 */
package com.newrelic.core.ui.navigation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.lifecycle.DropDownListItemData

/**
 * Label size in sp, so it follows the user's system font scale, unlike a dp value.
 */
val LabelTextSize = 12.sp

/**
 * Height of the three Surface-based bars. Each applies it after windowInsetsPadding, so the inset
 * area is added above these 64 dp rather than taken out of them.
 */
val BarHeight = 64.dp

/**
 * Shows the current choice as title text that anchors an exposed dropdown of items. Picking an
 * item replaces the shown text, closes the menu and passes the item to onSelected. selectedItem is
 * seeded from title only on first composition because its remember has no key, so a new title
 * passed in later does not replace a choice already on screen.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun DropDownTitle(
    modifier: Modifier,
    title: String,
    items: List<String>,
    onSelected: (String) -> Unit
) {
    val context = LocalContext.current
    var expanded by remember { mutableStateOf(false) }
    var selectedItem by remember { mutableStateOf(title) }
    val style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
    var fontSize by remember { mutableStateOf(style.fontSize) }

    Box(modifier = Modifier.fillMaxWidth()) {
        // onExpandedChange flips the flag, so tapping the anchor opens a closed menu and closes an
        // open one.
        ExposedDropdownMenuBox(
            expanded = expanded,
            onExpandedChange = { expanded = !expanded }
        ) {
            // menuAnchor makes this text the element the menu is positioned against and the target
            // whose taps reach onExpandedChange.
            Text(
                text = selectedItem,
                style = style,
                modifier = Modifier
                    .menuAnchor()
                    .padding(start = 8.dp, end = 8.dp, top = 10.dp)
            )
            // Dismissal, such as a tap outside or back, only closes the menu; selectedItem keeps
            // its last value and onSelected is not called.
            ExposedDropdownMenu(
                expanded = expanded,
                onDismissRequest = { expanded = false }
            ) {
                // Each option first sets the shown text, then closes the menu, then calls
                // onSelected. The new title is therefore already in state when the caller reacts,
                // and picking the same item again still calls onSelected.
                items.forEach { selectionOption ->
                    DropdownMenuItem(
                        text = { Text(text = selectionOption) },
                        onClick = {
                            selectedItem = selectionOption
                            expanded = false
                            onSelected(selectionOption)
                        }
                    )
                }
            }
        }

    }
}

/**
 * Material3 TopAppBar with a centred title, one navigation icon button that calls onNavigate, and
 * the caller's content placed in the actions slot. containerColor defaults to the theme surface
 * color. The title style is titleMedium in semibold, with its size read from a remembered state
 * that starts at that style's own font size.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun nrTopAppBar(
    title: String,
    icon: ImageVector,
    iconDescription: String,
    content: @Composable RowScope.() -> Unit = {},
    modifier: Modifier = Modifier,
    containerColor: Color = MaterialTheme.colorScheme.surface,
    onNavigate: () -> Unit
) {
    // style is built on each composition from the current theme. The Text below copies it again so
    // fontSize comes from state rather than from the typography.
    val style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
    var fontSize by remember { mutableStateOf(style.fontSize) }
    TopAppBar(
        title = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Row and Column both fill the title slot, and the Column centres horizontally.
                // The title is therefore centred within the slot left between the navigation icon
                // and the actions, not across the whole screen.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    Text(
                        text = title,
                        style = style.copy(
                            fontSize = fontSize
                        ),
                        textAlign = TextAlign.Center
                    )
                }
            }
        },
        modifier = modifier,
        navigationIcon = {
            IconButton(onClick = { onNavigate() }) {
                Icon(imageVector = icon, contentDescription = iconDescription)
            }
        },
        actions = content,
        colors = TopAppBarDefaults.topAppBarColors(
            containerColor = containerColor,
        )
    )
}

/**
 * Icon button showing the Material search glyph; it does nothing itself and forwards taps to
 * onClick.
 */
@Composable
fun TrailingIconSearch(onClick: () -> Unit) {
    IconButton(onClick = onClick) {
        Icon(imageVector = Icons.Default.Search, contentDescription = "Search")
    }
}

/**
 * Fixed-height search field whose text lives in local saveable state and is never handed back to
 * the caller. Only focus changes leave it, through hasFocus. title seeds the text on first
 * composition only. After that, a restored saved value wins over the parameter. The IME search key
 * clears focus. While the field is focused, the leading icon becomes icon, and a tap on it empties
 * the text.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun SearchBar(
    title: String = "",
    hasFocus: (Boolean) -> Unit,
    icon: ImageVector = Icons.Default.Close,
    iconDescription: String = "Close Icon",
    insets: WindowInsets = TopAppBarDefaults.windowInsets,
    modifier: Modifier = Modifier
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = FocusRequester()
    // Mirrors the field's focus. It selects which leading icon is drawn, and it is also set to
    // false by hand in onSearch so the icon switches back at once.
    var isFocused by remember { mutableStateOf(false) }
    // TextFieldValue.Saver stores both the text and the selection, so the cursor position survives
    // recreation along with the text.
    var savedText by rememberSaveable(
        stateSaver = TextFieldValue.Saver
    ) { mutableStateOf(TextFieldValue(title)) }

    // Insets padding comes first, then the clip, then width and BarHeight. The bar thus stands
    // BarHeight tall below the inset area, and anything its content draws beyond that box is
    // clipped.
    Surface(
        modifier = modifier
            .windowInsetsPadding(insets)
            .clipToBounds()
            .fillMaxWidth()
            .height(BarHeight)
    ) {
        // padding(8.dp, 0.dp, 12.dp, 0.dp) reads as start, top, end, bottom: 8 dp before the field
        // and 12 dp after it, with no vertical padding.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(align = Alignment.CenterVertically)
                .padding(8.dp, 0.dp, 12.dp, 0.dp),
        ) {
            // The field fills the row. Every indicator line is transparent, so only the container
            // color marks its bounds; that color is the theme outline in focused, unfocused and
            // disabled states alike. RectangleShape keeps the corners square, and the search IME
            // action turns off autocorrect and capitalization.
            TextField(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight(align = Alignment.CenterVertically)
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        // The same value is written to state and passed to hasFocus, so the caller
                        // and the leading icon always agree on focus.
                        isFocused = it.isFocused
                        hasFocus(isFocused)
                    },
                value = savedText,
                onValueChange = {
                    savedText = it
                },
                textStyle = MaterialTheme.typography.labelMedium,
                colors = TextFieldDefaults.colors(
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    cursorColor = Color.Black,
                    focusedContainerColor = MaterialTheme.colorScheme.outline,
                    unfocusedContainerColor = MaterialTheme.colorScheme.outline,
                    disabledContainerColor = MaterialTheme.colorScheme.outline,
                ),
                singleLine = false,
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Search,
                    capitalization = KeyboardCapitalization.None,
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Text
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        focusManager.clearFocus()
                        isFocused = false
                    }
                ),
                leadingIcon = {
                    if (!isFocused)
                        Icon(
                            imageVector = Icons.Filled.Search,
                            contentDescription = "Search",
                            tint = MaterialTheme.colorScheme.surface,
                        )
                    else {
                        // Drawn only while focused. A tap replaces the text with an empty
                        // TextFieldValue, which also resets the selection, and leaves focus on the
                        // field so typing can resume.
                        Icon(
                            modifier = Modifier.clickable {
                                savedText = TextFieldValue("")
                            },
                            imageVector = icon,
                            contentDescription = iconDescription,
                            tint = MaterialTheme.colorScheme.surface,
                        )
                    }
                },
                shape = RectangleShape,
            )
        }
    }
}

/**
 * Search bar with an optional navigation button, a weighted text field, a trailing button slot and
 * the caller's actions, laid out left to right. Every edit and every IME search pass the full
 * current text to onQueryChange, so callers see both live and submitted queries. When minLength is
 * set, the placeholder shows a minimum-length message in place of hint; this function does not
 * block shorter queries itself. The trailing slot shows content in a Card when given; otherwise it
 * shows a close icon, gated by trailingMin when that is set.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun nrSearchTopAppBar(
    hint: String,
    minLength: Int? = null,
    title: String = "",
    onQueryChange: (String) -> Unit,
    icon: ImageVector,
    iconDescription: String,
    closeIcon: ImageVector = Icons.Default.Close,
    closeDescription: String = "Close Icon",
    insets: WindowInsets = TopAppBarDefaults.windowInsets,
    modifier: Modifier = Modifier,
    onTrailing: () -> Unit = {},
    content: (@Composable (() -> Unit))? = null,
    hasFocus: ((Boolean) -> Unit)? = null,
    trailingMin: Int? = null,
    navigationIcon: ImageVector? = null,
    navigationDescription: String? = null,
    onNavigate: () -> Unit = {},
    actions: @Composable RowScope.() -> Unit = {},
) {
    val focusManager = LocalFocusManager.current
    val focusRequester = FocusRequester()
    // Drives the leading-icon swap. It is set from onFocusChanged and also set to false directly
    // wherever focus is cleared in code, so the icon does not wait for the focus event.
    var isFocused by remember { mutableStateOf(false) }
    var savedText by rememberSaveable(
        stateSaver = TextFieldValue.Saver
    ) { mutableStateOf(TextFieldValue(title)) }

    // Same frame as SearchBar: inset padding, then clipping, then full width at BarHeight.
    Surface(
        modifier = modifier
            .windowInsetsPadding(insets)
            .clipToBounds()
            .fillMaxWidth()
            .height(BarHeight)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(align = Alignment.CenterVertically)
                .padding(8.dp, 0.dp, 12.dp, 0.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            // The navigation button (drawer or back) leads the bar when the caller gives one.
            if (navigationIcon != null) IconButton(onClick = onNavigate) {
                Icon(imageVector = navigationIcon, contentDescription = navigationDescription)
            }
            // weight(1f) lets the field take the width that remains after the unweighted
            // navigation button, trailing button and actions are measured, so adding actions
            // narrows the field rather than pushing them off the bar. With minLength 3, the
            // placeholder reads "Minimum 3 Letters to Search". onValueChange stores the new value
            // before reporting its text, so the reported text always matches what is displayed.
            TextField(
                modifier = Modifier
                    .weight(1f)
                    .wrapContentHeight(align = Alignment.CenterVertically)
                    .focusRequester(focusRequester)
                    .onFocusChanged {
                        isFocused = it.isFocused
                        // hasFocus is optional here; with no callback, focus only drives the
                        // leading icon.
                        hasFocus?.invoke(isFocused)
                    },
                value = savedText,
                textStyle = MaterialTheme.typography.labelMedium,
                placeholder = {
                    Text(text = if (minLength != null) "Minimum $minLength Letters to Search" else hint,
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.surface)
                },
                colors = TextFieldDefaults.colors(
                    disabledIndicatorColor = Color.Transparent,
                    errorIndicatorColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    cursorColor = MaterialTheme.colorScheme.surface,
                    focusedContainerColor = MaterialTheme.colorScheme.primary,
                    unfocusedContainerColor = MaterialTheme.colorScheme.primary,
                    disabledContainerColor = MaterialTheme.colorScheme.primary,
                ),
                shape = RoundedCornerShape(12.dp),
                singleLine = false,
                keyboardOptions = KeyboardOptions.Default.copy(
                    imeAction = ImeAction.Search,
                    capitalization = KeyboardCapitalization.None,
                    autoCorrectEnabled = false,
                    keyboardType = KeyboardType.Text
                ),
                keyboardActions = KeyboardActions(
                    onSearch = {
                        focusManager.clearFocus()
                        isFocused = false
                        onQueryChange(savedText.text)
                    }
                ),
                leadingIcon = {
                    if (!isFocused)
                        Icon(
                            imageVector = Icons.Filled.Search,
                            contentDescription = "Search",
                            tint = MaterialTheme.colorScheme.surface,
                        )
                    else {
                        // Only shown while the field has focus. The tap empties the text and
                        // selection in place and keeps focus on the field.
                        Icon(
                            modifier = Modifier.clickable {
                                savedText = TextFieldValue("")
                            },
                            imageVector = icon,
                            contentDescription = iconDescription,
                            tint = MaterialTheme.colorScheme.surface,
                        )
                    }
                },
                onValueChange = {
                    savedText = it
                    onQueryChange(savedText.text)
                },
            )
            // With content, the trailing slot is a Card holding an icon button. content is drawn
            // as the button's face, and taps go to onTrailing.
            if (content != null) {
                Card {
                    IconButton(onTrailing) {
                        content()
                    }
                }
            } else IconButton(onTrailing) {
                // The IconButton is always laid out and calls onTrailing. trailingMin only decides
                // whether the close icon is drawn inside it: with trailingMin 3, "ab" gives an
                // empty button and "abc" shows the close icon.
                if (trailingMin != null) {
                    val expand = (savedText.text.length >= trailingMin)
                    if (expand) Icon(
                        modifier = Modifier.clickable {
                            // Releases any focus capture, clears focus, marks the field unfocused
                            // right away so the search icon returns, and then empties the text.
                            focusRequester.freeFocus()
                            focusManager.clearFocus()
                            isFocused = false
                            savedText = TextFieldValue("")
                        },
                        imageVector = closeIcon,
                        contentDescription = closeDescription,
                        tint = MaterialTheme.colorScheme.surface,
                    )
                } else Icon(
                    modifier = Modifier.clickable {
                        focusRequester.freeFocus()
                        focusManager.clearFocus()
                        isFocused = false
                        savedText = TextFieldValue("")
                    },
                    imageVector = closeIcon,
                    contentDescription = closeDescription,
                    tint = MaterialTheme.colorScheme.surface,
                )
            }
            // The caller's actions (an options button, a filter) close the bar.
            actions()
        }
    }
}

/**
 * TopAppBar whose title slot is a DropDownTitle over items, with onSelect passed through as its
 * selection callback. The navigation icon sits in a Card, is tinted with the primary color and
 * calls onNavigate. content fills the actions slot, and the container is the theme surface color.
 * The same modifier is handed to both the bar and DropDownTitle.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun ToolbarWithTitleNav(
    modifier: Modifier,
    title: String,
    icon: ImageVector,
    iconDescription: String,
    onNavigate: () -> Unit,
    content: @Composable RowScope.() -> Unit,
    items: List<String>,
    onSelect: (String) -> Unit
) {
    TopAppBar(
            title = {
                DropDownTitle(
                    modifier = modifier,
                    title = title,
                    items = items,
                    onSelected = onSelect
                )
            },
            modifier = modifier,
            navigationIcon = {
                Card {
                    IconButton(onClick = { onNavigate() }) {
                        Icon(
                            modifier = Modifier.padding(4.dp, 4.dp),
                            tint = MaterialTheme.colorScheme.primary,
                            imageVector = icon,
                            contentDescription = iconDescription,
                        )
                    }
                }
            },
            actions = content,
            colors = TopAppBarDefaults.topAppBarColors(
                containerColor = MaterialTheme.colorScheme.surface,
            )
    )
}

/**
 * Custom bar on a Surface with the same frame as the search bars. It places a navigation button,
 * then a title column with an optional subtitle, then content and each ActionItems entry in list
 * order. navigationContentDescription labels the navigation icon for accessibility and defaults to
 * a fixed string.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun nrTopAppActionBar(
    title: String,
    subtitle: String? = null,
    content: (@Composable () -> Unit)? = null,
    actionItems: List<ActionItems> = emptyList(),
    icon: ImageVector,
    onNavigate: () -> Unit,
    modifier: Modifier = Modifier,
    insets: WindowInsets = TopAppBarDefaults.windowInsets,
    navigationContentDescription: String = "Navigation Icon",
) {
    Surface(
        modifier = modifier
            .windowInsetsPadding(insets)
            .clipToBounds()
            .fillMaxWidth()
            .height(BarHeight)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(align = Alignment.CenterVertically)
                .padding(8.dp, 0.dp, 12.dp, 0.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceEvenly
        ) {
            IconButton(onClick = { onNavigate() }) {
                Icon(
                    modifier = Modifier.padding(4.dp, 4.dp),
                    tint = MaterialTheme.colorScheme.primary,
                    imageVector = icon,
                    contentDescription = navigationContentDescription,
                )
            }
            // weight(1f) takes precedence over fillMaxWidth inside the Row. The column therefore
            // gets only the width left after the navigation button and trailing items, and the
            // title is centred within that space.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Text(
                    text = title,
                    style = MaterialTheme.typography.titleMedium.copy(
                        fontWeight = FontWeight.SemiBold
                    ),
                    textAlign = TextAlign.Center
                )
                // The subtitle line is added only when subtitle is non-null. It uses the smaller
                // label style in the outline color, under the title.
                if (subtitle != null) Text(
                    text = subtitle,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.outline,
                    textAlign = TextAlign.Center,
                )
            }
            // The optional content comes before the action items, and both sit after the title
            // column at the trailing end.
            content?.invoke()
                actionItems.forEach { items ->
                    items.content()
                }
        }
    }
}

/**
 * Two-tier bar on a full-width Surface in the background color. An optional content row sits on
 * top. Below it, a row holds a left group and a right group pushed apart by SpaceBetween: the left
 * group is an optional navigation button, the title and a dropdown arrow; the right group is the
 * action items. Unlike the other Surface bars, it applies no insets and no BarHeight, so its
 * height comes from its children.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
fun nrDropDownListTopAppBar(
    title: String,
    navigationContentDescription: String? = null,
    content: (@Composable () -> Unit)?,
    actionItems: List<ActionItems>,
    icon: ImageVector,
    navigationIconDescription: String = "Navigation Icon",
    modifier: Modifier = Modifier,
    menuModifier: Modifier = Modifier,
    onNavigate: () -> Unit = {},
    dropdownMenuItems: List<DropDownListItemData>,
) {
    Surface(
        modifier = modifier
            .fillMaxWidth(),
        color = MaterialTheme.colorScheme.background,
    ) {
        Column {
            // The upper row is composed only when content is non-null; otherwise the bar is just
            // the title row.
            if(content!=null) Row(
                modifier = Modifier
                    .fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                content()
            }
            Row(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(), // The row should span the full screen width
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Row {
                    // The navigation button appears only when navigationContentDescription is
                    // non-null, and its icon is then 18 dp. navigationIconDescription does not
                    // label this button; it labels the dropdown arrow below.
                    if (navigationContentDescription != null)
                        IconButton(onClick = { onNavigate() }) {
                            Icon(
                                modifier = Modifier.size(18.dp),
                                tint = MaterialTheme.colorScheme.primary,
                                imageVector = icon,
                                contentDescription = navigationContentDescription,
                            )
                        }
                    Text(
                        text = title,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // The arrow sits right after the title. menuModifier goes to the menu's Box,
                    // which is also what the dropdown opens against.
                    nrTopBarListMenu(
                        navigationIcon = ImageVector.vectorResource(id = R.drawable.ic_baseline_keyboard_arrow_down_24),
                        navigationIconDescription = navigationIconDescription,
                        dropdownItems = dropdownMenuItems,
                        modifier = menuModifier
                    )
                }
                // Lets the action item list shrink or grow
                Row(
                    modifier = Modifier.wrapContentWidth(),
                )
                {
                    actionItems.forEach { items ->
                        items.content()
                    }
                }
            }
        }
    }
}

/**
 * One trailing item of an action bar: the composable it draws.
 */
data class ActionItems(val content: @Composable () -> Unit)

/**
 * An icon button that opens a menu listing [dropdownItems]; picking one closes the menu and runs its onClick.
 */
@Composable
fun nrTopBarListMenu(
    navigationIcon: ImageVector,
    navigationIconDescription: String,
    dropdownItems: List<DropDownListItemData>,
    modifier: Modifier = Modifier,
) {
    /**
     * Local to each nrTopBarListMenu call. The button toggles it, and dismissal or a pick sets it
     * to false.
     */
    var expanded by remember { mutableStateOf(false) }
    Box(modifier = modifier) {
        IconButton(onClick = { expanded = !expanded }) {
            Icon(imageVector = navigationIcon, contentDescription = navigationIconDescription)
        }
        // The DropdownMenu shares the Box with the button, so the modifier given to the Box
        // decides where the menu appears.
        DropdownMenu(expanded = expanded, onDismissRequest = { expanded = false }) {
            // Each entry marks the menu closed before calling item.onClick, so the menu is already
            // shut even if the handler navigates away or throws. An empty list still opens an
            // empty menu.
            dropdownItems.forEach { item ->
                DropdownMenuItem(text = { Text(text = item.title) }, onClick = { expanded = false; item.onClick() })
            }
        }
    }
}
