package app.crypto

import org.yaml.snakeyaml.Yaml
import java.io.InputStream

/** Reads a YAML document (maps, lists and scalars) such as the metric metadata templates. */
class MultiTypeHolder {
    fun parse(stream: InputStream): Any? = Yaml().load(stream)
}
