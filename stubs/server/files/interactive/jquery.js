/* Placeholder for the map page's script library (stand-in server); the page needs none of it. */
