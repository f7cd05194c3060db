package app.icons

/**
 * An icon as menus, drawers and buttons take it: a drawable resource ([IconResource]) or a vector
 * ([ImageVectorIcon]).
 */
sealed class MenuIcon
