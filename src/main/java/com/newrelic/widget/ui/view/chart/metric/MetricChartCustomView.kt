/*
 * Draws a line chart that shades horizontal bands behind the plot: one band per left-axis limit
 * line and one per deployment marker range. It also defines the parcelable data types that carry
 * chart series. The init block sets up axes, legend and renderers once. onDraw then reads
 * axisLeft.limitLines and deploymentMarkers, turns their axis values into pixels with the left
 * axis transformer, and fills translucent rectangles under a clip before LineChart draws its own
 * content. Data, SeriesData and SeriesEntry write themselves into a Parcel field by field, each
 * nesting the next, so together their write orders form the parceled layout.
 */
package com.newrelic.widget.ui.view.chart.metric

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import app.chart.axis.HorizontalAxisRenderer
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.components.YAxis.YAxisLabelPosition
import com.newrelic.widget.ui.data.FormatUnit
import com.squareup.moshi.JsonClass
import ui.chart.labels.DateAxisFormatter
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class MetricChartCustomView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null
) : LineChart(context, attrs) {

  val minHeight = resources.getDimensionPixelSize(R.dimen.widget_activity_log_icon_size)
  val dateFormat: SimpleDateFormat = SimpleDateFormat("MMM dd - hh:mm a", Locale.getDefault())
  private var fillPaint: Paint? = null
  var formatUnit: FormatUnit? = null
  private val pixelCoords = FloatArray(2)
  var hasDeploymentMarker: Boolean = false
  /**
   * Each marker map is read only for "from" and "to" (numbers in left-axis value units) and
   * "severity" (a string); other keys are ignored, and changes show on the next onDraw.
   */
  val deploymentMarkers = ArrayList<Map<String, Any>>()

  init {
    minimumHeight = minHeight
    clear()
    description.isEnabled = false
    legend.isEnabled = false
    dateFormat.timeZone = TimeZone.getDefault()

    axisRight.isEnabled = false

    axisLeft.run {
      setDrawTopYLabelEntry(true)
      setPosition(YAxisLabelPosition.OUTSIDE_CHART)
      setDrawAxisLine(false)
      removeAllLimitLines()
      disableGridDashedLine()
      textColor = ContextCompat.getColor(context, R.color.widgetGray3)
    }

    xAxis.run {
      textColor = ContextCompat.getColor(context, R.color.widgetGray3)
      setCenterAxisLabels(true)
      setDrawGridLines(false)
      position = XAxisPosition.BOTTOM
      // Passing true forces exactly five evenly spaced x labels instead of letting the axis pick
      // rounded positions.
      setLabelCount(5, true)
      valueFormatter = DateAxisFormatter(this@MetricChartCustomView, 1)
    }

    // The renderer gets the left axis transformer, so x labels are placed with the same
    // value-to-pixel mapping as the data.
    setXAxisRenderer(HorizontalAxisRenderer(viewPortHandler, xAxis, mLeftAxisTransformer))
  }

  override fun init() {
    super.init()
    fillPaint = Paint().apply { style = Paint.Style.FILL }
  }

  override fun onDraw(canvas: Canvas) {
    val items = axisLeft.limitLines
    val clipRestoreCount = canvas.save()

    // Starting at 0 makes the first band run from value zero up to the first limit line.
    var previousLimit = 0f

    // Clipping keeps the bands inside the content rect. The clip is undone before super.onDraw runs.
    canvas.clipRect(viewPortHandler.contentRect)

    // Shade the band between each limit line and the previous one
    for (i in items.indices) {

      // The array holds two (x, y) points, and only the y values are used because each band spans
      // the full content width. With limits 50 then 80, the bands cover 0–50 and then 50–80,
      // following list order rather than sorted order.
      val bandCoords = floatArrayOf(0f, axisLeft.limitLines[i].limit, 0f, previousLimit)

      mLeftAxisTransformer.pointValuesToPixel(bandCoords)

      fillPaint?.color = axisLeft.limitLines[i].lineColor

      fillPaint?.alpha = 38

      fillPaint?.let {
        canvas.drawRect(
          viewPortHandler.contentRect.left,
          bandCoords[1],
          viewPortHandler.contentRect.right,
          bandCoords[3],
          it
        )
      }

      previousLimit = axisLeft.limitLines[i].limit
    }

    // Shade each marker's from/to range in the colour of its severity
    deploymentMarkers.forEach { deployment ->
      val from = deployment["from"] as? Number ?: axisLeft.axisMinimum
      val to = deployment["to"] as? Number ?: axisLeft.axisMaximum

      val frompts = floatArrayOf(0f, from.toFloat())
      val topts = floatArrayOf(0f, to.toFloat())


      mLeftAxisTransformer.pointValuesToPixel(frompts)
      mLeftAxisTransformer.pointValuesToPixel(topts)
      mLeftAxisTransformer.pointValuesToPixel(pixelCoords)
      mLeftAxisTransformer.pointValuesToPixel(pixelCoords)

      // A missing or non-string severity becomes an empty string and takes the else colour, just
      // like any unknown severity.
      fillPaint?.color = when (deployment["severity"] as? String ?: "") {
        "success" -> Color.parseColor("#01A76A")
        "warning" -> Color.parseColor("#FFD23D")
        "critical" -> Color.parseColor("#DF2D24")
        "severe" -> Color.parseColor("#ef7521")
        "unavailable" -> Color.parseColor("#535E65")
        else -> Color.parseColor("#000000")
      }
      fillPaint?.alpha = 38

      fillPaint?.let {
        canvas.drawRect(
            viewPortHandler.contentRect.left,
            topts[1],
            viewPortHandler.contentRect.right,
            frompts[1],
            it
        )
      }
    }

    // This removes the clip, so the parent's drawing is not limited to the content rect.
    canvas.restoreToCount(clipRestoreCount);

    // Drawing after the bands puts the chart's lines and labels on top of the shading, and drawing
    // after the restore keeps them from being clipped.
    super.onDraw(canvas);
  }

  /**
   * Field write order here defines the parceled layout, so any reader has to consume the fields in
   * exactly this order.
   */
  @Keep data class Data(
    val vizType: String,
    val totalValue: Float? = 0f,
    val values: Map<String, SeriesData> = emptyMap(),
    val apdexThresholds: List<Map<String, String>>? = emptyList(),
    val thresholds: List<Map<String, Any>>? = emptyList()
  ) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(vizType)
      totalValue.apply {
        // A 0/1 presence flag comes before the optional float, so null and a stored value can be
        // told apart on read.
        if (this == null) dest.writeInt(0)
        else {
          dest.writeInt(1)
          dest.writeFloat(this)
        }
      }

      values.apply {
        // The map is written as its entry count followed by alternating key strings and nested
        // SeriesData records.
        dest.writeInt(size)
        forEach { pair ->
          dest.writeString(pair.key)
          pair.value.writeToParcel(dest, flags)
        }
      }

      apdexThresholds.apply {
        if (this == null) dest.writeInt(0)
        else {
          dest.writeInt(1)
          // The layout is: presence flag, list size, then for each map its size followed by
          // key/value string pairs.
          dest.writeInt(this.size)
          this.forEach { map ->
            dest.writeInt(map.size)
            map.forEach { entry ->
              dest.writeString(entry.key)
              dest.writeString(entry.value)
            }
          }
        }
      }

      thresholds.apply {
        if (this == null) dest.writeInt(0)
        else {
          dest.writeInt(1)
          dest.writeInt(this.size)
          this.forEach { map ->
            dest.writeInt(map.size)
            map.forEach { entry ->
              dest.writeString(entry.key)
              // writeValue tags each value with its type, and Parcel throws for values of types it
              // does not support.
              dest.writeValue(entry.value)
            }
          }
        }
      }
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<Data> = MetricChartCustomDataCreator() as Parcelable.Creator<Data>
    }
  }

  enum class SeriesPresentation : Parcelable {
    LINE,
    AREA,
    STACKED_AREA,
    PREVIOUS,
    UNSUPPORTED;

    override fun describeContents(): Int = 0
    /**
     * Only the constant's name is written, so renaming a constant changes the parceled form.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeString(name)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SeriesPresentation> = SeriesPresentationCreator() as Parcelable.Creator<SeriesPresentation>
    }
  }

  /**
   * The Moshi codegen adapter applies these defaults when JSON omits a field; colorId has no
   * default, so it must be present.
   */
  @Keep @JsonClass(generateAdapter = true)
  data class SeriesData(
    val presentation: SeriesPresentation = SeriesPresentation.LINE,
    val format: FormatUnit? = null,
    val seriesValues: List<SeriesEntry> = emptyList(),
    val seriesTotal: Number? = null,
    val label: String = "",
    val colorId: Int,
    var isSelected: Boolean = true
  ) : Parcelable {

    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      presentation.writeToParcel(dest, flags)
      // Like Data, an optional field gets a 0/1 presence flag before its contents.
      format.apply {
        if (this == null) dest.writeInt(0)
        else {
          dest.writeInt(1)
          this.writeToParcel(dest, flags)
        }
      }

      seriesValues.apply {
        dest.writeInt(size)
        forEach { it.writeToParcel(dest, flags) }
      }

      // Number is Serializable, so the total is written by Java serialization and null is
      // accepted.
      dest.writeSerializable(seriesTotal)
      dest.writeString(label)
      dest.writeInt(colorId)
      // The Boolean is written as an int, 1 for selected and 0 otherwise.
      dest.writeInt(if (isSelected) 1 else 0)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SeriesData> = SeriesDataCreator() as Parcelable.Creator<SeriesData>
    }
  }

  @Keep @JsonClass(generateAdapter = true)
  data class SeriesEntry(
    val x: Float,
    val y: Float,
    val tag: Any? = null
  ) : Parcelable {
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
      dest.writeFloat(x)
      dest.writeFloat(y)
      // writeValue accepts a null tag and records it as null.
      dest.writeValue(tag)
    }

    companion object {
      @JvmField
      val CREATOR: Parcelable.Creator<SeriesEntry> = SeriesEntryCreator() as Parcelable.Creator<SeriesEntry>
    }
  }
}
