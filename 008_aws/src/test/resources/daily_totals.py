import sys
from awsglue.context import GlueContext
from pyspark.context import SparkContext

glueContext = GlueContext(SparkContext.getOrCreate())
## @type: DataSource
## @args: [database = "sales", table_name = "orders", transformation_ctx = "datasource0"]
datasource0 = glueContext.create_dynamic_frame.from_catalog(database = "sales", table_name = "orders", transformation_ctx = "datasource0")
totals = datasource0.toDF().groupBy("day").sum("amount")  # sum per day
## @type: DataSink
datasink1 = glueContext.write_dynamic_frame.from_catalog(frame = DynamicFrame.fromDF(totals, glueContext, "t"), database = "sales", table_name = "orders_daily", transformation_ctx = "datasink1")
