// Stand-in for coil.size.Scale: how an image is scaled into its target size.
package coil.size

enum class Scale { FILL, FIT }
