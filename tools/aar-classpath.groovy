// 1. Stages the sources: src/main/java and stubs/ are copied to target/staged-src, less the files the pom's
//    <left.out> property names (first-commit files left out of the build; the README lists them; -Dleft.out=...
//    on the command line replaces it).
// 2. Unpacks every resolved AAR (all scopes) to target/aars/<group path>/<artifactId>/<version>/, then re-points
//    every resolved AAR artifact at its unpacked classes.jar (merged with libs/*.jar when it has any) and marks it
//    as a class-path artifact, so kotlin:compile, compiler:compile/testCompile and surefire see it.
import groovy.ant.AntBuilder
import org.apache.maven.artifact.handler.DefaultArtifactHandler

def ant = new AntBuilder()
ant.project.buildListeners.each { if (it.hasProperty("messageOutputLevel")) it.messageOutputLevel = 0 }
def staged = new File(project.properties['staged.src'])
ant.delete(dir: staged, quiet: true)
def leftOut = (session.userProperties['left.out'] ?: project.properties['left.out']).split(/[\s,]+/).findAll { it }
[new File(project.basedir, 'src/main/java'), new File(project.basedir, 'stubs')].each { src ->
    ant.copy(todir: staged, preservelastmodified: true) {
        fileset(dir: src) {
            include(name: '**/*.java'); include(name: '**/*.kt')
            leftOut.each { exclude(name: it) }
        }
    }
}

def aars = new File(project.properties['android.aars'])
def handler = new DefaultArtifactHandler('jar')
handler.addedToClasspath = true
handler.language = 'java'
int n = 0
project.artifacts.findAll { it.type == 'aar' }.each { a ->
    def dir = new File(aars, "${a.groupId.replace('.', '/')}/${a.artifactId}/${a.baseVersion}")
    // unpack (the dependency plugin's archivers do not know the .aar extension)
    def marker = new File(dir, '.unpacked')
    if (!marker.exists() || marker.lastModified() < a.file.lastModified()) {
        dir.mkdirs()
        ant.unzip(src: a.file, dest: dir, overwrite: true) {
            patternset { include(name: 'classes.jar'); include(name: 'libs/*.jar'); include(name: 'res/**')
                         include(name: 'AndroidManifest.xml'); include(name: 'R.txt'); include(name: 'assets/**') }
        }
        marker.text = a.toString()
    }
    def classes = new File(dir, 'classes.jar')
    def libs = new File(dir, 'libs').listFiles({ f -> f.name.endsWith('.jar') } as FileFilter) ?: []
    File jar = classes
    if (libs) {
        jar = new File(dir, 'classes-with-libs.jar')
        if (!jar.exists()) {
            ant.zip(destfile: jar) {
                if (classes.exists()) zipfileset(src: classes)
                libs.each { zipfileset(src: it) }
            }
        }
    }
    if (a.groupId == 'ru.ldralighieri.corbind') {   // built for Java 21 (class files 65), which this JDK 17 can't load
        def patched = new File(dir, 'classes-java17.jar')
        if (!patched.exists()) {
            new java.util.zip.ZipOutputStream(new FileOutputStream(patched)).withCloseable { out ->
                new java.util.zip.ZipFile(jar).withCloseable { zip ->
                    zip.entries().each { e ->
                        byte[] b = zip.getInputStream(e).bytes
                        if (e.name.endsWith('.class') && b[7] > 61) { b[6] = 0; b[7] = 61 }
                        out.putNextEntry(new java.util.zip.ZipEntry(e.name)); out.write(b); out.closeEntry()
                    }
                }
            }
        }
        jar = patched
    }
    if (!jar.exists()) {   // an AAR without code (resources only): an empty jar keeps javac happy
        jar = new File(dir, 'empty.jar')
        if (!jar.exists()) { jar.parentFile.mkdirs(); new java.util.zip.ZipOutputStream(new FileOutputStream(jar)).withCloseable { it.putNextEntry(new java.util.zip.ZipEntry('META-INF/')) } }
    }
    a.file = jar
    a.artifactHandler = handler
    n++
}
log.info("aar-classpath: ${n} AARs put on the class path")
