/*
 * Runs one of seven deferred computations over input, chosen by caseIndex, casting input to
 * whatever type its branch needs. Cases 0 to 5 build serial descriptors, compute serializers or
 * read stored values. Any other index decodes an image. The decode reads the source three times: a
 * bounds pass for size, mime type and config, an EXIF pass for flip and rotation, and a final
 * decode. The final decode uses a sample size and density scaling chosen from the requested size
 * and scale, then redraws the bitmap if EXIF asks for a flip or rotation.
 */
package app.coil

import app.buffer.BufferedSourceReader
import app.buffer.SourceStream
import app.capture.ResponseCapture
import app.chart.ChartStyler
import app.decode.DecodedImage
import app.decode.DensityMetadata
import app.decode.ExifOrientation
import app.decode.ExifStream
import app.decode.MimeTypes
import app.decode.PaintDefaults
import app.decode.SourceBuffer
import app.request.LoadResult
import app.scale.ScaleCalculator
import app.serial.BaseClassDescriptor
import app.serial.BuiltSerialDescriptor
import app.serial.ClassKindVariant
import app.serial.Descriptor
import app.serial.NumericPrimitiveKind
import app.serial.SerialDescriptorBuilder
import app.serializers.SerialContext
import app.serializers.SerializerCache
import app.size.Size2
import app.util.ArrayUtils
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.exifinterface.media.ExifInterface
import coil.size.Scale
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import kotlin.math.max
import kotlin.math.min
import okio.BufferedSource

/**
 * Runs one of several deferred computations on [input], selected by [caseIndex].
 */
class LazyInvoker(
    val input: Any?,
    val caseIndex: Int
): () -> Any? {
    /**
     * Each call reruns the chosen branch, and nothing is cached here. If input is not the type
     * that the branch expects, the call throws ClassCastException.
     */
    override fun invoke(): Any? {
        return when (caseIndex) {
            // Builds a descriptor named kotlinx.serialization.Polymorphic with no type parameters
            // through ChartStyler.build, from a ZennoNoDao over the same Companion input, and
            // pairs it with that input's baseClass.
            0 -> BaseClassDescriptor(
                ChartStyler.build(
                    "kotlinx.serialization.Polymorphic",
                    NumericPrimitiveKind.PRIMARY,
                    arrayOf<Descriptor>(),
                    ZennoNoDao(
                        input as Companion,
                        0)
                ),
                (input as Companion).baseClass
            )
            // Only the first element is read, so an empty list throws IndexOutOfBoundsException.
            1 -> ((input as ArrayList<*>)[0] as ResponseCapture).value()
            // The same descriptor is passed twice, once as itself and once through its
            // parameterDescriptors.
            2 -> SerializerCache.compute(
                input as BuiltSerialDescriptor,
                (input as BuiltSerialDescriptor).parameterDescriptors)
            // Builds an OBJECT-kind descriptor named kotlin.Unit with no type parameters. Only the
            // annotations come from the SerialContext input, and the element count is whatever the
            // fresh builder's elementNames already holds.
            3 -> {
                val kind = ClassKindVariant.OBJECT
                val typeParameters = arrayOf<Descriptor>()
                if ("kotlin.Unit".isBlank()) {
                    throw IllegalArgumentException("Blank serial names are prohibited")
                }
                if (kind == ClassKindVariant.CLASS) {
                    throw IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead")
                }
                val builder = SerialDescriptorBuilder("kotlin.Unit")
                builder.annotations = (input as SerialContext).annotations
                BuiltSerialDescriptor(
                    "kotlin.Unit",
                    kind,
                    builder.elementNames.size,
                    typeParameters.l0(),
                    builder
                )
            }
            4 -> PreferenceDataStoreFactory.b(input as () -> Any?)
            // If the current value of v is null or not a LoadResult, the cast throws.
            5 -> (input as coil.compose.a_2).v.value as LoadResult
            else -> {
                // Every index outside 0 to 5 lands here, including negative ones. One Options
                // object serves both the bounds pass and the real decode, so outWidth, outHeight,
                // outMimeType and outConfig from the first pass drive the choices below.
                val baseOptions = BitmapFactory.Options()
                val validInput = input as coil.decode.a_2
                val inputSource = validInput.a
                val source: BufferedSource = inputSource.openSource()
                val sourceBuffer = SourceBuffer(source)
                // The bounds and EXIF passes read through peekSource(). Only the final decode
                // reads the reader itself, inside use.
                val bufferedSourceReader = BufferedSourceReader(sourceBuffer)

                // First pass only reads the bounds and mime type.
                baseOptions.inJustDecodeBounds = true
                BitmapFactoryInstrumentation.decodeStream(
                    SourceStream(bufferedSourceReader.peekSource(), 1), null, baseOptions)

                // A read error in the bounds pass is rethrown here, before the bounds it produced
                // are used.
                if (sourceBuffer.error != null) {
                    throw sourceBuffer.error!!
                }
                baseOptions.inJustDecodeBounds = false

                val exifPaint: Paint = PaintDefaults.paint
                // EXIF is read only for mime types in MimeTypes.supported. A null or other mime
                // type gets ExifOrientation.NONE, so no flip or rotation is applied later.
                val exifOrientation = if (baseOptions.outMimeType != null
                        && MimeTypes.supported.contains(baseOptions.outMimeType)
                    ) {
                    val exifStream = ExifStream(SourceStream(bufferedSourceReader.peekSource(), 1))
                    val exifInterface = ExifInterface(exifStream)
                    ExifOrientation(exifInterface.isFlipped(), exifInterface.getRotationDegrees())
                } else {
                    ExifOrientation.NONE
                }

                if (sourceBuffer.error != null) {
                    throw sourceBuffer.error!!
                }

                baseOptions.inMutable = false
                val options = validInput.b_2
                val colorSpace = options.colorSpace
                if (colorSpace != null) {
                    baseOptions.inPreferredColorSpace = colorSpace
                }

                baseOptions.inPremultiplied = options.premultipliedAlpha
                val rotationDegrees = exifOrientation.rotationDegrees
                var requestedConfig = options.config
                val isFlipped = exifOrientation.isFlipped
                // A flip or rotation is drawn onto a new bitmap that takes the decoded bitmap's
                // config. For that reason, an unspecified or HARDWARE config is replaced with
                // ARGB_8888 here.
                if ((isFlipped || rotationDegrees > 0) && (requestedConfig == null || requestedConfig === Bitmap.Config.HARDWARE)) {
                    requestedConfig = Bitmap.Config.ARGB_8888
                }

                // RGB_565 stores no alpha. It is picked only when it is allowed, ARGB_8888 was
                // asked for, and the image is JPEG.
                if (options.allowRgb565
                    && requestedConfig === Bitmap.Config.ARGB_8888
                    && baseOptions.outMimeType == "image/jpeg"
                ) {
                    requestedConfig = Bitmap.Config.RGB_565
                }

                // A source that the bounds pass reported as RGBA_F16 keeps that config, unless
                // HARDWARE was requested.
                baseOptions.inPreferredConfig =
                    if (baseOptions.outConfig === Bitmap.Config.RGBA_F16
                        && requestedConfig != Bitmap.Config.HARDWARE) {
                        Bitmap.Config.RGBA_F16
                    } else {
                        requestedConfig
                    }

                val sizeResolver = inputSource.metadata()
                // With density metadata and no target size, the platform scales from the source
                // density to the screen density and no sampling is done. For example, density 160
                // on a 480 dpi screen gives three times the pixels on each side.
                if (sizeResolver is DensityMetadata && options.size == Size2.ZERO) {
                    baseOptions.inSampleSize = 1
                    baseOptions.inScaled = true
                    baseOptions.inDensity = sizeResolver.density
                    baseOptions.inTargetDensity =
                        options.context.resources.displayMetrics.densityDpi
                } else {
                    val srcWidth = baseOptions.outWidth
                    val srcHeight = baseOptions.outHeight
                    // If the bounds are zero or negative, for example because the bounds pass
                    // could not read them, both sampling and scaling are skipped.
                    if (srcWidth > 0 && srcHeight > 0) {
                        val destWidth: Int
                        val destHeight: Int
                        // A 90 or 270 degree turn swaps the output's sides, so the target is
                        // compared against the rotated size.
                        if (rotationDegrees != 90 && rotationDegrees != 270) {
                            destWidth = srcWidth
                            destHeight = srcHeight
                        } else {
                            destWidth = srcHeight
                            destHeight = srcWidth
                        }

                        val width: Int
                        val height: Int
                        // Size2.ZERO means there is no target, so the target equals the rotated
                        // source size and the scale factor comes out as 1.
                        if (options.size == Size2.ZERO) {
                            width = destWidth
                            height = destHeight
                        } else {
                            width = ScaleCalculator.resolve(options.size.width, options.scale)
                            height = ScaleCalculator.resolve(options.size.height, options.scale)
                        }

                        // Integer division followed by highestOneBit gives the largest power of
                        // two not above the ratio. For example, 4000/1000 = 4 gives 4, and
                        // 3000/1000 = 3 gives 2. A target larger than the source gives 0.
                        val widthPercent = Integer.highestOneBit(destWidth / width)
                        val heightPercent = Integer.highestOneBit(destHeight / height)
                        val sampleSize: Int

                        // FILL takes the smaller factor, so both sampled sides stay at or above
                        // the target. FIT takes the larger factor, which allows more downsampling.
                        when(options.scale) {
                            Scale.FILL -> {
                                sampleSize = min(widthPercent, heightPercent)
                            }

                            Scale.FIT -> {
                                sampleSize = max(widthPercent, heightPercent)
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }

                        // The value is clamped to 1 because a ratio below 1 yields 0. That
                        // happens, for example, when a 100 px image has a 400 px target.
                        baseOptions.inSampleSize = if (sampleSize < 1) 1 else sampleSize
                        val sampledSrcWidth: Double =
                            destWidth / baseOptions.inSampleSize.toDouble()
                        val sampledSrcHeight: Double =
                            destHeight / baseOptions.inSampleSize.toDouble()
                        // This is the scale left over after sampling. For example, 4000x3000 into
                        // 1000x1000 with FILL gives factors 4 and 2, so the sample size is 2 and
                        // the sampled size is 2000x1500. The factor is then max(0.5, 0.667) =
                        // 0.667.
                        val exactScaleFactor = when(options.scale) {
                            Scale.FILL -> {
                                max(width / sampledSrcWidth,
                                    height / sampledSrcHeight)
                            }

                            Scale.FIT -> {
                                min(width / sampledSrcWidth,
                                    height / sampledSrcHeight)
                            }

                            else -> throw NoWhenBranchMatchedException()
                        }
                        // With allowInexactSize, any upscale is dropped and the sampled size is
                        // kept.
                        val scaleFactor = if (options.allowInexactSize && exactScaleFactor > 1.0) {
                            1.0
                        } else {
                            exactScaleFactor
                        }

                        baseOptions.inScaled = scaleFactor != 1.0
                        if (baseOptions.inScaled) {
                            // The factor becomes the ratio inTargetDensity/inDensity, with the
                            // larger side pinned at Int.MAX_VALUE so the other side stays within
                            // Int range. For example, 0.667 gives inDensity = Int.MAX_VALUE and
                            // inTargetDensity = round(Int.MAX_VALUE × 0.667).
                            baseOptions.inDensity = if (scaleFactor > 1.0) {
                                ArrayUtils.roundToInt(
                                    Int.MAX_VALUE / scaleFactor
                                )
                            } else {
                                Int.MAX_VALUE
                            }

                            baseOptions.inTargetDensity = if (scaleFactor > 1.0) {
                                Int.MAX_VALUE
                            } else {
                                ArrayUtils.roundToInt(Int.MAX_VALUE * scaleFactor)
                            }
                        }
                    } else {
                        baseOptions.inSampleSize = 1
                        baseOptions.inScaled = false
                    }
                }

                // The final decode reads the reader itself, and use closes it afterwards even if
                // decoding throws.
                val decoded = bufferedSourceReader.use {
                    BitmapFactoryInstrumentation.decodeStream(SourceStream(it, 1), null, baseOptions)
                }

                // The read error is checked before the null result, so an I/O failure is thrown
                // instead of the generic null-bitmap message.
                if (sourceBuffer.error != null) {
                    throw sourceBuffer.error!!
                }
                if (decoded == null) {
                    throw IllegalStateException("BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format.")
                }

                var decodedBitmap: Bitmap = decoded
                // The bitmap's density is set to the screen density, so a BitmapDrawable built
                // with these resources does no further density scaling.
                decodedBitmap.density = options.context.resources.displayMetrics.densityDpi
                if (isFlipped || rotationDegrees > 0) {
                    // Both operations are post-concatenated about the centre, so the flip is
                    // applied before the rotation.
                    val matrix = Matrix()
                    val px = (decodedBitmap.width / 2f)
                    val py = (decodedBitmap.height / 2f)

                    if (isFlipped) {
                        matrix.postScale(-1f, 1f, px, py)
                    }

                    if (rotationDegrees > 0) {
                        matrix.postRotate(rotationDegrees.toFloat(), px, py)
                    }

                    // The transformed bounds show where the image lands, and the translate moves
                    // it back to the origin. For example, turning a 200x100 image 90 degrees about
                    // (100, 50) maps it to left 50 and top -50, so it is shifted by (-50, 50).
                    val mappedBounds: RectF = RectF(
                        0f,
                        0f,
                        decodedBitmap.width.toFloat(),
                        decodedBitmap.height.toFloat())
                    matrix.mapRect(mappedBounds)
                    if (mappedBounds.left != 0f || mappedBounds.top != 0f) {
                        matrix.postTranslate(-mappedBounds.left, -mappedBounds.top)
                    }

                    val flippedAndRotatedBitmap: Bitmap
                    // Quarter turns swap the new bitmap's sides to match the mapped bounds. A null
                    // config falls back to ARGB_8888.
                    if (rotationDegrees == 90 || rotationDegrees == 270) {
                        flippedAndRotatedBitmap = Bitmap.createBitmap(
                            decodedBitmap.height,
                            decodedBitmap.width,
                            decodedBitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    } else {
                        flippedAndRotatedBitmap = Bitmap.createBitmap(
                            decodedBitmap.width,
                            decodedBitmap.height,
                            decodedBitmap.config ?: Bitmap.Config.ARGB_8888
                        )
                    }

                    Canvas(flippedAndRotatedBitmap)
                        .drawBitmap(decodedBitmap, matrix, exifPaint)
                    // The original bitmap is recycled once it has been drawn, so only the new
                    // bitmap may be used after this point.
                    decodedBitmap.recycle()
                    decodedBitmap = flippedAndRotatedBitmap
                }

                val resources: Resources = options.context.resources
                val drawable = BitmapDrawable(resources, decodedBitmap)
                // The flag is true whenever sampling or density scaling was applied. The
                // density-metadata path always sets inScaled, so it is true there even when the
                // two densities are equal.
                DecodedImage(
                    drawable,
                    baseOptions.inSampleSize > 1 || baseOptions.inScaled
                )
            }
        }
    }
}
