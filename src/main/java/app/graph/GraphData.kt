package app.graph

import app.graphs2.GraphDataKt
import com.brabelia.horizonapp.generated.graphs.GraphRenderModel
import com.brabelia.horizonapp.generated.graphs.GraphSeriesData

/** The render model's series, in the extension form the chart views call. */
fun GraphRenderModel.getSeriesList(): List<GraphSeriesData> = GraphDataKt.getSeriesList(this)
