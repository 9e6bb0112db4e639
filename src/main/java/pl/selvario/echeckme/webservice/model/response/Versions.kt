package pl.selvario.echeckme.webservice.model.response

/**
 * An entry of "Versions" in the CheckVersionUpdate reply: the same thing the legacy client reads as
 * AppVersion (Id, Version, ShortVersion, Notes, FileName, AppSize, ReleaseDate).
 */
typealias Versions = pl.selvario.echeckme.network.hockey_client.response.AppVersion
