<?xml version="1.0" encoding="ISO-8859-1"?>
<!-- Stylesheet of the settings file, named by core.Config when it writes the file at debug level -6:
     shows the settings as they are. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:output method="xml" indent="yes"/>
  <xsl:template match="@*|node()">
    <xsl:copy>
      <xsl:apply-templates select="@*|node()"/>
    </xsl:copy>
  </xsl:template>
</xsl:stylesheet>
